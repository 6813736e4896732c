/*
 * Bridges one asynchronous JSON reply to an Rx subscriber. Each failure callback passes its
 * throwable to onError. A success reply is checked for a true Result flag, and its Data object is
 * parsed into a single Article that is emitted with onNext and then onCompleted.
 */
package com.dordavex.gameintro.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.dordavex.gameintro.article2.Article;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class DetailResponseHandler extends JsonHttpResponseHandler {

    final SecondFetcher host;
    final Subscriber     subscriber;

    DetailResponseHandler(SecondFetcher host, Subscriber subscriber) {
        this.host       = host;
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
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        try {
            // Result and Msg are both read before branching, so a reply missing either key throws
            // JSONException and ends in the catch, even when Result is true.
            boolean result = response.getBoolean("Result");
            String msg     = response.getString("Msg");

            if (result) {
                // Data must be a JSON object here; getJSONObject throws if the key is absent or
                // holds an array.
                Article article = Article.fromJson(response.getJSONObject("Data"));
                subscriber.onNext(article);
                subscriber.onCompleted();
            }
            else {
                // A false Result turns the server's Msg text into the message of the error the
                // subscriber receives.
                subscriber.onError(new Throwable(msg));
            }
        }
        catch (JSONException e) {
            // A parse failure is reported like a network failure, so the subscriber needs only one
            // error path.
            subscriber.onError(e);
        }

    }
}
