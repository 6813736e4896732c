/*
 * Turns the home endpoint's JSON reply into the map that HomeFragment.applyHomeData reads, and
 * delivers it to the Rx subscriber from HomeDataSource. When Result is true, each section of Data
 * is parsed into model objects and stored under the same key it had in the JSON. A false Result, a
 * transport failure or any exception while parsing ends the stream with onError instead.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

import com.dordavex.gamebox.database.DownloadGameDao;
import com.dordavex.gamebox.database.GiftDao;
import com.dordavex.gamebox.data.ArticleInfo;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.data.LotteryInfo;

class HomeResponseHandler extends JsonHttpResponseHandler {
    final HomeDataSource source;
    final Subscriber subscriber;

    HomeResponseHandler(HomeDataSource source, Subscriber subscriber) {
        this.source = source;
        this.subscriber = subscriber;
    }

    /**
     * Failure with a JSON error body: after the library's default handling the throwable is
     * forwarded, so HomeDataSubscriber.onError receives it and the home lists stay unchanged.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        this.subscriber.onError(throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The same for an error whose body is plain text or HTML.
        super.onFailure(statusCode, headers, responseString, throwable);
        this.subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        boolean success;
        String msg;
        super.onSuccess(statusCode, headers, response);
        try {
            // Result and Msg are both read with the throwing getters before success is tested, so
            // a reply missing either key, or whose Result cannot be read as a boolean, goes to the
            // catch and becomes onError.
            success = response.getBoolean("Result");
            msg = response.getString("Msg");
            if (success) {
                HashMap map = new HashMap();
                // Data is required on success, but each section inside it is optional:
                // optJSONArray yields null for an absent or non-array value, and that section is
                // skipped.
                JSONObject data = response.getJSONObject("Data");
                JSONArray slide = data.optJSONArray("slideImages");
                if (slide != null) {
                    ArrayList slideItems = new ArrayList();
                    // getJSONObject throws on any element that is not an object, which aborts the
                    // whole reply; for example, slideImages [ {...}, 5 ] fails at index 1 and no
                    // map is emitted.
                    for (int i = 0; i < slide.length(); ++i) {
                        JSONObject gameInfoJson = slide.getJSONObject(i);
                        GameInfo gameInfo = GameInfo.fromJson(gameInfoJson);
                        slideItems.add(gameInfo);
                    }
                    // An empty section is left out of the map rather than stored as an empty list.
                    if (slideItems.size() > 0) {
                        map.put("slideImages", slideItems);
                    }
                }

                JSONArray giftList = data.optJSONArray("gift");
                if (giftList != null) {
                    ArrayList giftItems = new ArrayList();
                    for (int i = 0; i < giftList.length(); ++i) {
                        JSONObject giftJson = giftList.getJSONObject(i);
                        LotteryInfo giftInfo = LotteryInfo.fromJson(giftJson);
                        giftItems.add(giftInfo);
                    }
                    if (giftItems.size() > 0) {
                        // Only the gift list goes through GiftDao and markInstalledGames before it
                        // is stored; the game lists below use loadDownloadStates instead.
                        GiftDao.markReceivedGifts(giftItems);
                        DownloadGameDao.markInstalledGames(giftItems);
                        map.put("gift", giftItems);
                    }
                }
                JSONArray newsList = data.optJSONArray("news");
                if (newsList != null) {
                    ArrayList newsItems = new ArrayList();
                    for (int i = 0; i < newsList.length(); ++i) {
                        JSONObject newsJson = newsList.getJSONObject(i);
                        ArticleInfo news = ArticleInfo.fromJson(newsJson);
                        newsItems.add(news);
                    }
                    if (newsItems.size() > 0) {
                        map.put("news", newsItems);
                    }
                }
                JSONArray newGames = data.optJSONArray("newGames");
                if (newGames != null) {
                    ArrayList newGameItems = new ArrayList();
                    for (int i = 0; i < newGames.length(); ++i) {
                        JSONObject newGameJson = newGames.getJSONObject(i);
                        GameInfo gameInfo = GameInfo.fromJson(newGameJson);
                        newGameItems.add(gameInfo);
                    }
                    if (newGameItems.size() > 0) {
                        // Download states are looked up only for a non-empty list, just before it
                        // goes into the map.
                        DownloadGameDao.loadDownloadStates(newGameItems);
                        map.put("newGames", newGameItems);
                    }
                }
                // xbtj is one object, not an array, and it is stored without any emptiness check
                // whenever it is a JSON object.
                JSONObject xbtjJson = data.optJSONObject("xbtj");
                if (xbtjJson != null) {
                    GameInfo xbtjGame = GameInfo.fromJson(xbtjJson);
                    map.put("xbtj", xbtjGame);
                }
                JSONArray jpGames = data.optJSONArray("jpGames");
                if (jpGames != null) {
                    ArrayList niceGameItems = new ArrayList();
                    for (int i = 0; i < jpGames.length(); ++i) {
                        JSONObject jpGameJson = jpGames.getJSONObject(i);
                        GameInfo niceGame = GameInfo.fromJson(jpGameJson);
                        niceGameItems.add(niceGame);
                    }
                    if (niceGameItems.size() > 0) {
                        DownloadGameDao.loadDownloadStates(niceGameItems);
                        map.put("jpGames", niceGameItems);
                    }
                }
                JSONArray openServices = data.optJSONArray("openService");
                if (openServices != null) {
                    ArrayList openServiceItems = new ArrayList();
                    for (int i = 0; i < openServices.length(); ++i) {
                        JSONObject openServiceJson = openServices.getJSONObject(i);
                        GameInfo openService = GameInfo.fromJson(openServiceJson);
                        openServiceItems.add(openService);
                    }
                    if (openServiceItems.size() > 0) {
                        DownloadGameDao.loadDownloadStates(openServiceItems);
                        map.put("openService", openServiceItems);
                    }
                }
                // A successful reply gives the subscriber one map followed by completion.
                this.subscriber.onNext(map);
                this.subscriber.onCompleted();
            } else {
                // Msg becomes the error's message when the server reports Result false.
                this.subscriber.onError(new Throwable(msg));
            }
        } catch (Exception e) {
            // Any exception from parsing or the DAO calls ends the stream with that exception
            // instead of a map.
            this.subscriber.onError(e);
        }
    }
}
