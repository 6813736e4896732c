/*
 * Completes the avatar upload. On Result true the Data object is parsed into UserPoints, its
 * avatar value is saved under the avtar preference, and the points object is emitted before
 * completion. Result false becomes an error carrying Msg, and HTTP failures forward the throwable.
 * Missing keys raise JSONException, which is also sent to onError.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.UserPoints;
import com.dordavex.gamebox.support.PreferenceUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class UploadFaceResponseHandler extends JsonHttpResponseHandler {

    final UploadFaceOnSubscribe owner;

    final Subscriber subscriber;

    UploadFaceResponseHandler(UploadFaceOnSubscribe owner, Subscriber subscriber) {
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
                JSONObject data = response.getJSONObject("Data");
                UserPoints userPoints = UserPoints.fromJson(data);
                // The preference write is issued before onNext, so subscribers such as
                // FaceImgSavedSubscriber only receive the UserPoints after the new avatar value
                // has been handed to PreferenceUtil.
                PreferenceUtil.putString("avtar", userPoints.avatar);
                subscriber.onNext(userPoints);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
