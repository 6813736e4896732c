/*
 * Turns the HTTP JSON reply into RxJava notifications for one subscriber. A transport failure
 * forwards its throwable to onError. A successful reply is read through its Result, Msg and Data
 * keys. It yields an Article via onNext followed by onCompleted, or an error that carries Msg.
 */
package com.dordavex.gameintro.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gameintro.article2.Article;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class HomePageResponseHandler extends JsonHttpResponseHandler {

    final HomePageFetcher fetcher;
    final Subscriber subscriber;

    HomePageResponseHandler(HomePageFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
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
            boolean succeed = response.getBoolean("Result");
            // Msg is read before Result is checked, so a reply without Msg takes the JSONException
            // path even when Result is true.
            String message = response.getString("Msg");
            if (succeed) {
                JSONObject articleData = response.getJSONObject("Data");
                // If Data is absent or malformed, the JSONException is caught below and reported
                // through onError.
                Article article = Article.fromJson(articleData);
                subscriber.onNext(article);
                subscriber.onCompleted();
            } else {
                // A false Result becomes a plain Throwable whose message is the server's Msg text.
                Throwable error = new Throwable(message);
                subscriber.onError(error);
            }
        } catch (JSONException ex) {
            subscriber.onError(ex);
        }
    }
}
