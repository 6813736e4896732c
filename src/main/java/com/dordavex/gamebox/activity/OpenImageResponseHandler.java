/*
 * Turns the GetOpenImage reply into one ImageInfo for the subscriber. Both onFailure overloads
 * forward their Throwable, so failures with either a raw-string or a JSON error body reach
 * onError. A false Result becomes onError with the server's Msg.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.dordavex.gamebox.data.ImageInfo;

import rx.Subscriber;

class OpenImageResponseHandler extends JsonHttpResponseHandler {
    final Subscriber subscriber;
    final OpenImageRequest request;

    OpenImageResponseHandler(OpenImageRequest request, Subscriber s) {
        this.request = request;
        this.subscriber = s;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        subscriber.onError(throwable);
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
            // Result and Msg must both be present, and Data must be an object when Result is true;
            // otherwise the JSONException goes to onError.
            boolean result = response.getBoolean("Result");
            String msg = response.getString("Msg");

            if (result) {
                JSONObject jsonObj = response.getJSONObject("Data");
                ImageInfo imgInfo = ImageInfo.fromJson(jsonObj);
                // Only onNext is sent on success; this handler issues no onCompleted.
                subscriber.onNext(imgInfo);
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException ex) {
            subscriber.onError(ex);
        }
    }
}
