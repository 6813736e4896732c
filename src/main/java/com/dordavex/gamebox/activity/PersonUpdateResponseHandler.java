/*
 * Turns the personal-details edit reply into subscriber signals. An HTTP failure forwards the
 * throwable, and Result false raises an error carrying Msg. Result true copies the submitted
 * values from the owner into preferences, then emits Msg and completes. A reply missing Result or
 * Msg throws JSONException, which is also sent to onError.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.support.PreferenceUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class PersonUpdateResponseHandler extends JsonHttpResponseHandler {

    final PersonUpdateOnSubscribe owner;

    final rx.Subscriber subscriber;

    PersonUpdateResponseHandler(PersonUpdateOnSubscribe owner, Subscriber subscriber) {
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
                // The values are written only after the server accepts, so a rejection leaves the
                // stored email, name, ID card and sex as they were.
                PreferenceUtil.putString("email", owner.email);
                PreferenceUtil.putString("truename", owner.trueName);
                PreferenceUtil.putString("idcard", owner.idCard);
                PreferenceUtil.putString("sex", owner.sex);
                subscriber.onNext(msg);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
