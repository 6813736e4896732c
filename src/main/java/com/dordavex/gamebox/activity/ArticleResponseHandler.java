/*
 * Turns the article endpoint's JSON reply into events for an Rx subscriber. A transport failure
 * becomes onError; a reply whose Result is true becomes one onNext with a map holding an optional
 * info entry and an optional replyList entry, followed by onCompleted; a false Result becomes
 * onError carrying Msg; malformed JSON becomes onError with the JSONException.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.MessageInfo;
import com.dordavex.gamebox.data.ReplyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class ArticleResponseHandler extends JsonHttpResponseHandler {

    final ArticleRequest owner;
    final Subscriber subscriber;

    ArticleResponseHandler(ArticleRequest owner, Subscriber subscriber) {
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
            boolean success = response.getBoolean("Result");
            // Msg is read before Result is checked, so a successful reply without Msg still ends
            // in the JSONException branch.
            String msg = response.getString("Msg");
            if (success) {
                Map<String, Object> data = new HashMap<>();
                // Data is required on success; info and replyList are optional and simply absent
                // from the map when missing, so the map can be empty.
                JSONObject articleJson = response.getJSONObject("Data");
                JSONObject infoJson = articleJson.optJSONObject("info");
                if (infoJson != null) {
                    data.put("info", MessageInfo.fromJson(infoJson));
                }
                JSONArray replyJson = articleJson.optJSONArray("replyList");
                if (replyJson != null) {
                    List<ReplyInfo> replyList = new ArrayList<>();
                    int i;
                    for (i = 0; i < replyJson.length(); i++) {
                        replyList.add(ReplyInfo.fromJson(replyJson.getJSONObject(i)));
                    }
                    // An empty reply array adds no key, so consumers see replyList only when it
                    // holds at least one element.
                    if (replyList.size() > 0) {
                        data.put("replyList", replyList);
                    }
                }
                subscriber.onNext(data);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
