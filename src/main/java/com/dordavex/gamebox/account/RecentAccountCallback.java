/*
 * Response handler for the recent-account request made by RecentAccountSource. On a successful
 * envelope it parses AccountCounts and caches point, zb and ptb, together with the current user
 * name, in MineFragment's shared account preferences. Only then does it emit the counts and
 * complete. A false Result becomes onError with the server's Msg, and transport or JSON failures
 * are forwarded as onError.
 */
package com.dordavex.gamebox.account;

import android.content.SharedPreferences;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.AccountCounts;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class RecentAccountCallback extends JsonHttpResponseHandler {
    final RecentAccountSource parent;
    final Subscriber subscriber;

    RecentAccountCallback(RecentAccountSource parent, Subscriber subscriber) {
        this.parent = parent;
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
            String message = response.getString("Msg");

            if (result) {
                JSONObject object = response.getJSONObject("Data");
                AccountCounts info = AccountCounts.fromJson(object);



                // The cache is written before onNext, so a subscriber reading these preferences
                // already sees the new values. The uid is stored with the numbers, and
                // UserStateReceiver clears it to an empty string on logout.
                SharedPreferences.Editor editor = MineFragment.accountPrefs.edit();
                editor.putInt("point", info.point);
                editor.putInt("zb", info.zb);
                editor.putInt("ptb", info.ptb);
                editor.putString("uid", MyApplication.getInstance().getUserName());
                editor.commit();




                subscriber.onNext(info);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(message));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
