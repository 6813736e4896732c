/*
 * Converts the ranking reply into Rx events. A failed request becomes onError. Result true becomes
 * one onNext with the parsed GameInfo list, then onCompleted. Result false becomes onError with
 * the server's Msg. Download states from DownloadGameDao are applied before the list is emitted.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.database.DownloadGameDao;

import rx.Subscriber;

class RankingResponseHandler extends JsonHttpResponseHandler {

    final RankingOnSubscribe parent;
    final Subscriber subscriber;

    RankingResponseHandler(RankingOnSubscribe onSubscribe, Subscriber subscriber) {
        this.parent = onSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        super.onFailure(statusCode, headers, throwable, response);

        subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        try {
            boolean result = response.getBoolean("Result");
            String msg = response.getString("Msg");
            if (result) {   // 成功
                // Data is required here: if it is absent or not an array, getJSONArray throws and
                // the subscriber gets onError. The search handler, by contrast, accepts a missing
                // array.
                JSONArray array = response.getJSONArray("Data");
                ArrayList<GameInfo> items = new ArrayList<GameInfo>();

                for (int index = 0; index < array.length(); index++) {
                    GameInfo item = GameInfo.fromJson(array.getJSONObject(index));
                    items.add(item);
                }
                // Runs before onNext, so whatever it sets on the items is in place when
                // RankingPageSubscriber adds them to the adapter.
                DownloadGameDao.loadDownloadStates(items);
                subscriber.onNext(items);
                subscriber.onCompleted();
            } else {    // 失败
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            // Any parse error ends the stream with onError. Because the list is emitted only after
            // the loop, no partial page reaches the fragment.
            subscriber.onError(e);
        }
    }

}
