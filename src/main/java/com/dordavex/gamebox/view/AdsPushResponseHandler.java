/*
 * Turns the answer to the ads-push request into rx events for one Subscriber. A failed request
 * with either a text or a JSON body, a JSON parse error, and a false Result all end in onError. A
 * true Result yields one onNext carrying the list, then onCompleted. Each handler is built with
 * the subscriber it must notify.
 */
package com.dordavex.gamebox.view;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.database.DownloadGameDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Builds one list for the subscriber: the slideImages entry first, then every game in array order.
 */
class AdsPushResponseHandler extends JsonHttpResponseHandler{
    final AdsPushOnSubscribe api;
    final Subscriber subscriber;

    AdsPushResponseHandler(AdsPushOnSubscribe api, Subscriber subscriber) {
        this.api = api;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The base class runs first, then the throwable goes to the subscriber unchanged.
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
            // A missing or mistyped Result or Msg throws JSONException, which the catch below
            // turns into onError.
            boolean result = response.getBoolean("Result");
            String msg = response.getString("Msg");

            if (result) {
                // A missing Data throws here, so the request then ends in onError.
                JSONObject obj = response.getJSONObject("Data");
                if (obj != null) {
                    List<GameInfo> data = new ArrayList<>();
                    // A missing slideImages also throws, so the list always starts with the slide
                    // entry and game j sits at index j+1. Example: three games give four items.
                    data.add(GameInfo.fromJson(obj.getJSONObject("slideImages")));

                    JSONArray array = obj.getJSONArray("games");
                    for (int j = 0; j < array.length(); j++) {
                        data.add(GameInfo.fromJson(array.getJSONObject(j)));
                    }

                    // Runs before onNext, so subscribers get the list only after DownloadGameDao
                    // has processed it.
                    DownloadGameDao.loadDownloadStates(data);

                    subscriber.onNext(data);
                    // Completes right after the single onNext, so the subscriber sees no further
                    // events.
                    subscriber.onCompleted();
                }
            } else {
                // When Result is false, the server's Msg becomes the error message.
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            // Any list built so far is dropped: nothing was emitted before this error.
            subscriber.onError(e);
        }
    }
}
