/*
 * Generic JSON handler that turns a reply's Data array into a list of MessageInfo for the
 * subscriber. Result false becomes an error carrying Msg, and HTTP failures forward the throwable.
 * A missing Result or Msg key, or a non-object array element, throws JSONException, which is sent
 * to onError. The owner is typed only as Observable.OnSubscribe, so any source can pass itself in.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class ResultListHandler extends JsonHttpResponseHandler {

    final Observable.OnSubscribe owner;

    final Subscriber subscriber;

    ResultListHandler(Observable.OnSubscribe owner, Subscriber subscriber) {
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
                List<MessageInfo> infos = new ArrayList<>();
                // optJSONArray returns null when Data is absent or not an array, and that case
                // still emits an empty list and completes.
                JSONArray array = response.optJSONArray("Data");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        MessageInfo messageInfo = MessageInfo.fromJson(array.getJSONObject(i));
                        infos.add(messageInfo);
                    }
                }
                // The whole list is emitted once as a single item. For example, a three-element
                // Data array yields one onNext carrying three MessageInfo objects.
                subscriber.onNext(infos);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
