/*
 * Parses the shop-index reply for ShopTimerFragment into a map for one onNext. The countdown goes
 * under "time" as CountdownInfo and the timed goods under "goodsList" as GiftItem objects, each
 * added only when present. A false Result sends its Msg as an error, and a transport failure or
 * any parsing exception also ends in onError.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

import com.dordavex.gamebox.data.CountdownInfo;
import com.dordavex.gamebox.data.GiftItem;

class ShopIndexResponseHandler extends JsonHttpResponseHandler {
    final ShopIndexFetcher owner;
    final Subscriber subscriber;

    ShopIndexResponseHandler(ShopIndexFetcher owner, Subscriber subscriber) {
        super();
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
            boolean result = response.getBoolean("Result");
            String msg = response.getString("Msg");
            if (result) {
                HashMap data = new HashMap<>();
                // Data and limitArea are required: getJSONObject throws if either is missing, and
                // the catch turns that into onError.
                JSONObject limitArea = response.getJSONObject("Data").getJSONObject("limitArea");
                // time is optional; without it showData keeps the previous status and countdown.
                JSONObject time = limitArea.optJSONObject("time");
                if (time != null) {
                    data.put("time", CountdownInfo.fromJson(time));
                }
                JSONArray goodslist = limitArea.optJSONArray("goodsList");
                if (goodslist != null) {
                    ArrayList<GiftItem> gl = new ArrayList();
                    for (int i = 0; i < goodslist.length(); i++) {
                        JSONObject o = goodslist.getJSONObject(i);
                        GiftItem game = GiftItem.fromJson(o);
                        gl.add(game);
                    }
                    // An empty goodsList adds no key, so showData keeps whatever the grid already
                    // shows.
                    if (gl.size() > 0) {
                        data.put("goodsList", gl);
                    }
                }
                // A successful reply always completes right after its single onNext.
                subscriber.onNext(data);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
