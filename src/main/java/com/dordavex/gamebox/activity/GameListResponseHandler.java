/*
 * Parses a game-list reply into GameInfo objects and emits them as one ArrayList to the
 * subscriber, then completes. Before emitting, DownloadGameDao.loadDownloadStates is run over the
 * parsed games. HTTP failures, Result false and malformed JSON each end the stream with onError.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.database.DownloadGameDao;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class GameListResponseHandler extends JsonHttpResponseHandler {

    final GameListRequest request;
    final Subscriber subscriber;

    GameListResponseHandler(GameListRequest request, Subscriber subscriber) {
        this.request = request;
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
            boolean isOk = response.getBoolean("Result");
            String msg = response.getString("Msg");
            if (isOk) {
                ArrayList<GameInfo> games = new ArrayList<GameInfo>();
                // optJSONArray returns null when Data is missing or is not an array. In that case
                // an empty list is emitted and completed, which GameListSubscriber appends like
                // any other page.
                JSONArray data = response.optJSONArray("Data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        // A single element that fails to parse aborts the whole page through the
                        // JSONException catch, so no partial list is ever emitted.
                        GameInfo info = GameInfo.fromJson(data.getJSONObject(i));
                        games.add(info);
                    }
                    DownloadGameDao.loadDownloadStates(games);
                }
                subscriber.onNext(games);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
