/*
 * Fetches one page of the game list when an RxJava subscriber subscribes. call forwards to
 * execute, which builds the signed parameter map and posts it, and GameListResponseHandler later
 * emits the parsed page to the subscriber. The four constructor values select the page and the
 * optional filters.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class GameListRequest implements Observable.OnSubscribe {

    final int pageIndex;
    final int catId;
    final boolean isNew;
    final boolean isJp;

    GameListRequest(int pageIndex, int catId, boolean isNew, boolean isJp) {
        this.pageIndex = pageIndex;
        this.catId = catId;
        this.isNew = isNew;
        this.isJp = isJp;
    }

    @Override
    public void call(Object o) {
        execute((Subscriber) o);
    }

    public void execute(Subscriber subscriber) {
        Map<String, String> args = new HashMap<>();
        args.put("ver", AppConfig.agent);
        args.put("appId", AppConfig.appId);
        args.put("requestId", System.currentTimeMillis() + "");
        args.put("version", AppConfig.version);
        args.put("device", AppConfig.platform);
        args.put("udid", DeviceInfo.getInstance().getUdid());
        args.put("pageIndex", pageIndex + "");
        // The page size is fixed at 20 whatever the caller passes.
        args.put("pageSize", "20");
        // A catId of -1 means no category filter, and false flags are left out entirely rather
        // than sent as 0. For example, (2, -1, true, false) sends pageIndex 2, pageSize 20 and
        // isNew 1, besides the common fields.
        if (catId != -1) {
            args.put("catId", catId + "");
        }
        if (isNew) {
            args.put("isNew", "1");
        }
        if (isJp) {
            args.put("isJp", "1");
        }

        HttpClient client = HttpClient.getInstance();
        client.post("http://api.sdk.example/Box/Game/GameList",
                RequestSigner.buildSignedParams(args),
                new GameListResponseHandler(this, subscriber));
    }
}
