/*
 * Turns the hot-search HTTP reply into Rx events for one subscriber. A JSON object with Result
 * true is mapped to a list of GameInfo and emitted once, followed by completion. Result false, an
 * array body, a parse error or a transport failure each end the stream with onError instead.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dordavex.gamebox.data.GameInfo;

import rx.Subscriber;

class HotSearchResponseHandler extends JsonHttpResponseHandler {
    final HotSearchOnSubscribe source;
    final Subscriber subscriber;

    HotSearchResponseHandler( HotSearchOnSubscribe source, Subscriber subscriber){
        this.source = source;
        this.subscriber = subscriber;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        subscriber.onError(throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        // The reply must be one JSON object; a top-level array is an error.
        super.onSuccess(statusCode, headers, response);
        subscriber.onError(new JSONException("JSONArray cannot be converted to JSONObject"));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // getBoolean and getString throw JSONException when the key is absent or not
            // convertible, and the catch below turns that into onError.
            boolean ok = response.getBoolean("Result");

            // Msg is read before the branch, so a reply without it fails even when Result is true.
            String tip = response.getString("Msg");
            if (ok) {
                JSONArray json = response.getJSONArray("Data");
                ArrayList items = new ArrayList();

                // An empty Data array still emits an empty list followed by completion.
                for (int i=0; i < json.length(); ++i) {
                    JSONObject object = json.getJSONObject(i);
                    GameInfo gameInfo = GameInfo.fromJson(object);
                    items.add(gameInfo);
                }
                subscriber.onNext(items);
                subscriber.onCompleted();
            } else {
                // The server message becomes the error text; for example, Result false with Msg
                // "x" yields a Throwable whose message is "x".
                subscriber.onError(new Throwable(tip));
            }
        } catch (JSONException e ) {
            // A parse error inside the loop discards the items built so far, so nothing partial is
            // emitted.
            subscriber.onError(e);
        }
    }
}
