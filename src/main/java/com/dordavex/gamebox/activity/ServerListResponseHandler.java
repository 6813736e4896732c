/*
 * Parses a page of the server list into GameInfo objects and passes the list to
 * DownloadGameDao.loadDownloadStates. It then emits the list once and completes. A JSON error body
 * forwards its throwable to onError, and a false Result becomes an error with the Msg text.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.database.DownloadGameDao;

/**
 * Get server list of opening games by HTTP.
 */
class ServerListResponseHandler extends JsonHttpResponseHandler {
    final ServerListOnSubscribe parent;
    final Subscriber subscriber;

    ServerListResponseHandler(ServerListOnSubscribe parent, Subscriber subscriber) {
        super();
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
                // Data must be a JSON array here. An empty array yields an empty list that is
                // still emitted, so the subscriber gets a zero-size page.
                JSONArray jsonData = response.getJSONArray("Data");
                ArrayList gameList = new ArrayList<GameInfo>();
                for (int i = 0; i < jsonData.length(); i++) {
                    // An element that is not an object throws JSONException, which sends the whole
                    // page to onError.
                    GameInfo gameInfo = GameInfo.fromJson(jsonData.getJSONObject(i));
                    gameList.add(gameInfo);
                }
                // This call runs before onNext, so whatever it records on the list is already in
                // place when the subscriber receives it.
                DownloadGameDao.loadDownloadStates(gameList);
                subscriber.onNext(gameList);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(message));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
