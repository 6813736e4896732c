/*
 * Turns a strategy page response into subscriber events. A true Result emits one list of
 * NoticeInfo built from Data, possibly empty, and then completes, while a false Result emits
 * onError carrying Msg. Failures are reported through onError whether their body arrives as a JSON
 * object or as plain text, as is a response missing Result or Msg or holding a malformed entry.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import com.dordavex.gamebox.data.NoticeInfo;

class StrategyResponseHandler extends JsonHttpResponseHandler {
    final StrategyRequestOnSubscribe owner;
    final Subscriber subscriber;

    StrategyResponseHandler(StrategyRequestOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        this.subscriber.onError(throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        this.subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            boolean flag = response.getBoolean("Result");
            String msg = response.getString("Msg");
            if (flag) {
                ArrayList list = new ArrayList();
                // optJSONArray returns null when Data is absent or not an array, and that case
                // yields an empty page rather than an error.
                JSONArray array = response.optJSONArray("Data");
                if (array != null) {
                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject json = array.getJSONObject(i);
                        NoticeInfo item = NoticeInfo.fromJson(json);
                        list.add(item);
                    }
                }

                this.subscriber.onNext(list);
                this.subscriber.onCompleted();
            } else {
                this.subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            this.subscriber.onError(e);
        }
    }
}
