/*
 * Turns the server's goods-page reply into Rx events for the subscriber that PageFetcher passed
 * in. A reply with Result true and a non-empty Data array becomes one onNext, carrying a map with
 * the parsed GoodsInfo list under "Data", followed by onCompleted. An empty array marks the end of
 * paging. A false Result, a transport failure or any parsing exception becomes onError.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

import com.dordavex.gamebox.data.GoodsInfo;

class PageResponseHandler extends JsonHttpResponseHandler {
    final PageFetcher owner;
    final Subscriber subscriber;

    PageResponseHandler(PageFetcher owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // getBoolean and getString throw if Result or Msg is missing; the catch below turns
            // that into onError.
            boolean result = response.getBoolean("Result");
            String msg = response.getString("Msg");
            if (result) {
                HashMap data = new HashMap();
                // optJSONArray returns null for a missing or non-array Data, and toString on null
                // then throws, which also ends in onError.
                JSONArray goodslist = response.optJSONArray("Data");
                // an empty page means the previous one was the last
                if ((goodslist.toString()).equals("[]")) {
                    // Sets the static flag on ShopPointFragment, which its next and prev listeners
                    // read. The error message is what PageSubscriber toasts.
                    ShopPointFragment.hasNextPage = false;
                    subscriber.onError(new Throwable("已经最后一页"));
                } else {
                    if (goodslist != null) {
                        ArrayList<GoodsInfo> gl = new ArrayList<GoodsInfo>();
                        for (int i = 0; i < goodslist.length(); i++) {
                            JSONObject o = goodslist.getJSONObject(i);
                            GoodsInfo game = GoodsInfo.fromJson(o);
                            gl.add(game);
                        }
                        if (gl.size() > 0) {
                            data.put("Data", gl);
                        }
                    }
                    // onNext is always followed by onCompleted, so each subscription delivers at
                    // most one page.
                    subscriber.onNext(data);
                    subscriber.onCompleted();

                }
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
