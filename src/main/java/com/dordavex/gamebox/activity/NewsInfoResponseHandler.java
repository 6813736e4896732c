/*
 * Turns the article reply into one ArticleInfo followed by onCompleted. A JSON error body forwards
 * its throwable to onError, and a false Result becomes an error with the Msg text. A missing
 * Result, Msg or Data object surfaces as a JSONException passed to onError.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import com.dordavex.gamebox.data.ArticleInfo;

/**
 * Get article info.
 */
class NewsInfoResponseHandler extends JsonHttpResponseHandler {
    final NewsInfoOnSubscribe parent;
    final Subscriber subscriber;

    NewsInfoResponseHandler(NewsInfoOnSubscribe parent, Subscriber subscriber) {
        super();
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            boolean result = response.getBoolean("Result");
            String message = response.getString("Msg");
            if (result) {
                // With a true Result, Data must be a JSON object; the whole object is handed to
                // ArticleInfo.fromJson.
                JSONObject jsonData = response.getJSONObject("Data");
                ArticleInfo articleInfo = ArticleInfo.fromJson(jsonData);
                subscriber.onNext(articleInfo);
                // onCompleted comes right after the single onNext, which ends the stream.
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(message));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
