/*
 * Turns the category response into subscriber events. A JSON object whose Result is true yields
 * one onNext with a list of GameSummary built from Data, followed by onCompleted. A false Result,
 * a missing key or malformed JSON yields onError instead, as does a failure whose body arrives as
 * JSON.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import com.dordavex.gamebox.data.GameSummary;

class CategoryResponseHandler extends JsonHttpResponseHandler {
    final CategoryRequestOnSubscribe owner;
    final Subscriber subscriber;

    CategoryResponseHandler(CategoryRequestOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        this.subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // Result and Msg are both read before branching, so a response lacking either throws
            // JSONException and ends in onError even when Data is present.
            boolean flag = response.getBoolean("Result");
            String msg = response.getString("Msg");
            if (flag) {
                // Data is required here: getJSONArray throws when it is absent, which lands in the
                // catch below.
                JSONArray jsonArray = response.getJSONArray("Data");
                ArrayList list = new ArrayList();

                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    GameSummary summary = GameSummary.fromJson(json);
                    list.add(summary);
                }

                this.subscriber.onNext(list);
                this.subscriber.onCompleted();
            } else {
                // When Result is false, the server's Msg becomes the error message.
                this.subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            this.subscriber.onError(e);
        }
    }
}
