/*
 * Turns the logout JSON reply into Rx events for the subscriber passed in.
 */
package com.dordavex.gamebox.view;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class LogoutResponseHandler extends JsonHttpResponseHandler {
    final LogoutOnSubscribe parent;
    final Subscriber subscriber;

    LogoutResponseHandler(LogoutOnSubscribe parent, Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // A failed HTTP call with a JSON body becomes onError carrying the library's throwable.
        this.subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        try {
            // Both "Result" and "Msg" are required; a missing or mistyped field throws
            // JSONException and ends in onError.
            boolean result = response.getBoolean("Result");
            String text = response.getString("Msg");
            if (result) {
                // On success the server's message is emitted first, then the stream completes.
                this.subscriber.onNext(text);
                this.subscriber.onCompleted();
            } else {
                // When Result is false, Msg becomes the error's message, and onCompleted is not
                // called.
                this.subscriber.onError(new Throwable(text));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            this.subscriber.onError(ex);
        }

    }
}
