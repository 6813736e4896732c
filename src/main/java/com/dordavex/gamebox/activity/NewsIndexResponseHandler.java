/*
 * Parses a page of home news into a HashMap, emits it once and then calls onCompleted. The map
 * holds a list of GameInfo banners under slideImage, but only when the reply contains that array.
 * It always holds a list of ArticleInfo under newsList, which may be empty. A false Result turns
 * into an error with the Msg text, and any exception during parsing goes to onError.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

import com.dordavex.gamebox.data.ArticleInfo;
import com.dordavex.gamebox.data.GameInfo;

/**
 * Get home news list by http.
 */
class NewsIndexResponseHandler extends JsonHttpResponseHandler {
    final NewsIndexOnSubscribe parent;
    final Subscriber subscriber;

    NewsIndexResponseHandler(NewsIndexOnSubscribe parent, Subscriber subscriber) {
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
                HashMap<String, Object> data = new HashMap<>();
                final JSONObject jsonData = response.getJSONObject("Data");
                // slideImage is optional: when the array is absent no key is added, so readers of
                // the map must expect slideImage to be missing.
                JSONArray jsonBanners = jsonData.optJSONArray("slideImage");
                if (jsonBanners != null) {
                    ArrayList<GameInfo> banners = new ArrayList<>();
                    // getJSONObject throws if an element is not an object. That sends the whole
                    // page to onError instead of skipping the element.
                    for (int i = 0; i < jsonBanners.length(); i++) {
                        GameInfo bannerInfo = GameInfo.fromJson(jsonBanners.getJSONObject(i));
                        banners.add(bannerInfo);
                    }
                    data.put("slideImage", banners);
                }

                // newsList is always put, so a reply without the array still yields an empty list.
                ArrayList<ArticleInfo> newsList = new ArrayList<>();
                JSONArray jsonNews = jsonData.optJSONArray("newsList");
                if (jsonNews != null) {
                    for (int i = 0; i < jsonNews.length(); i++) {
                        ArticleInfo newsInfo = ArticleInfo.fromJson(jsonNews.getJSONObject(i));
                        newsList.add(newsInfo);
                    }
                }
                data.put("newsList", newsList);

                subscriber.onNext(data);
                // onCompleted follows the single onNext, so each subscription delivers exactly one
                // map.
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(message));
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
