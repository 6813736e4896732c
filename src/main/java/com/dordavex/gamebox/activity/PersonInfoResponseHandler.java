/*
 * Turns the member-info response into Rx events. When Result is true, it emits one UserProfile
 * built from Data.info and then completes. When Result is false, it errors with the server's Msg.
 * Any network or JSON failure also errors the subscriber.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.UserProfile;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class PersonInfoResponseHandler extends JsonHttpResponseHandler {

    final PersonInfoOnSubscribe owner;

    final rx.Subscriber subscriber;

    PersonInfoResponseHandler(PersonInfoOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // Both failure overloads end the stream with the HTTP library's throwable, so the
        // subscriber never gets onNext.
        subscriber.onError(throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        try {
            boolean result = response.getBoolean("Result");
            // Msg is read even on success, so a response without it throws JSONException and the
            // call ends as an error.
            String msg = response.getString("Msg");
            if (result) {
                JSONObject data = response.getJSONObject("Data");
                // optJSONObject yields null when "info" is missing or is not an object, and that
                // null is passed on as it is.
                UserProfile userProfile = UserProfile.fromJson(data.optJSONObject("info"));

                subscriber.onNext(userProfile);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
