/*
 * Converts the EmailInfo reply into an ArrayList of InboxMessage for the subscriber, then
 * completes. A false Result or malformed JSON reaches the subscriber as onError, and
 * MailListSubscriber turns every such error into a please-log-in toast.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dordavex.gamebox.data.InboxMessage;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class EmailInfoResponseHandler extends JsonHttpResponseHandler {
    final Subscriber subscriber;
    final EmailInfoRequest request;

    EmailInfoResponseHandler(EmailInfoRequest request, Subscriber s) {
        this.request = request;
        this.subscriber = s;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, e, errorResponse);
        subscriber.onError(e);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        try {
            boolean result = response.getBoolean("Result");
            String msg = response.getString("Msg");

            if (result) {
                ArrayList<InboxMessage> msgList = new ArrayList<InboxMessage>();
                // optJSONArray returns null when Data is missing or is not an array, so that case
                // emits an empty list rather than an error.
                JSONArray array = response.optJSONArray("Data");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // Each element must be an object. One bad element throws JSONException and
                        // discards the whole list, so onError is sent instead.
                        JSONObject msg_obj = array.getJSONObject(i);
                        InboxMessage msg_info = InboxMessage.fromJson(msg_obj);
                        msgList.add(msg_info);
                    }
                }
                subscriber.onNext(msgList);
                subscriber.onCompleted();
                if (!result) {
                    ToastUtils.showMessage("请登录");
                }
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException ex) {
            subscriber.onError(ex);
        }
    }
}
