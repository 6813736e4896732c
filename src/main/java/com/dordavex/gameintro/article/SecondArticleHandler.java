/*
 * Turns the list request's JSON reply into one emission for the subscriber. A reply with Result
 * true becomes an ArrayList of Article objects passed to onNext and then onCompleted. A false
 * Result, a parse error, or either of the two failure callbacks becomes onError.
 */
package com.dordavex.gameintro.article;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.dordavex.gameintro.article2.Article;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

class SecondArticleHandler extends JsonHttpResponseHandler {
    final SecondArticleFetcher fetcher;
    final Subscriber subscriber;

    SecondArticleHandler(SecondArticleFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        subscriber.onError(throwable);
    }

    /**
     * Covers failures whose body is not JSON and arrives as plain text; it ends the same way as
     * the JSON object case.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        try {
            boolean result = response.getBoolean("Result");
            // Msg is read even on success, so a missing key throws and lands in the catch.
            String msg = response.getString("Msg");

            if (result) {
                ArrayList rt = new ArrayList();

                // optJSONArray gives null when Data is absent or not an array; an empty list is
                // still emitted, so the subscriber sees a page of zero items.
                JSONArray array = response.optJSONArray("Data");

                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // One bad element stops the whole page: the exception skips onNext and
                        // goes to onError, so no partial list is delivered.
                        Article article = Article.fromJson(array.getJSONObject(i));
                        rt.add(article);
                    }
                }

                subscriber.onNext(rt);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (Exception e) {
            // Catching Exception rather than JSONException also routes unchecked errors from
            // parsing an Article to onError.
            subscriber.onError(e);
        }
    }
}
