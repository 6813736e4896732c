/*
 * Turns the JSON reply of an account-info request into a UserProfile for an RxJava subscriber.
 * Transport failures and a false Result flag both end the stream with onError, the latter carrying
 * the server's Msg text. On success the profile fields are first written to
 * AccountManageActivity.accountPrefs and only then emitted, followed by onCompleted. A missing
 * Result, Msg or Data key throws JSONException, which is also routed to onError.
 */
package com.dordavex.gamebox.activity;

import android.content.SharedPreferences;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.UserProfile;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class AccountInfoResponseHandler extends JsonHttpResponseHandler {

    final MemberInfoOnSubscribe owner;

    final rx.Subscriber subscriber;

    AccountInfoResponseHandler(MemberInfoOnSubscribe owner, Subscriber subscriber) {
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
                // Data must be present because getJSONObject throws otherwise, but info is read
                // with optJSONObject, so an absent info key reaches UserProfile.fromJson as null
                // instead of raising JSONException.
                UserProfile userProfile = UserProfile.fromJson(data.optJSONObject("info"));

                SharedPreferences.Editor editor = AccountManageActivity.accountPrefs.edit();
                editor.putString("sex", userProfile.sex);
                editor.putString("email", userProfile.email);
                editor.putString("truename", userProfile.trueName);
                editor.putString("idcard", userProfile.idCard);
                editor.putString("bundMobile", userProfile.bundMobile);
                editor.putString("securitynum", userProfile.securityNum);
                editor.putString("mobile", userProfile.mobile);
                editor.putString("level", userProfile.level);
                // commit writes synchronously, so the stored fields are in place before onNext
                // lets the subscriber react.
                editor.commit();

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
