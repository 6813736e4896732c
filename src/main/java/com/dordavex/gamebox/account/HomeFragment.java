/*
 * Builds the home screen. initViews binds the views, gives each section an empty list and adapter,
 * and wires the click listeners; subscribeHomeData then fetches the home data on an io thread and
 * delivers it on the main thread. HomeDataSubscriber passes the parsed map to applyHomeData, which
 * refills the lists in place, and then registers downloadReceiver; from then on updateGameState
 * and updateDownloadProgress patch matching items and refresh their adapters. The item lists are
 * package-private because the click listeners look up the tapped item by position, and
 * onDestroyView cancels the request and removes the receiver.
 */
package com.dordavex.gamebox.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.adapter.GameBannerPagerAdapter;
import com.dordavex.gamebox.adapter.GiftAdapter;
import com.dordavex.gamebox.adapter.NewGameAdapter;
import com.dordavex.gamebox.adapter.NewsAdapter;
import com.dordavex.gamebox.adapter.OpenServerAdapter;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.data.LotteryInfo;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.view.BannerLayout;
import com.dordavex.gamebox.view.NestedGridView;
import com.dordavex.gamebox.view.NestedListView;
import com.dordavex.gamebox.view.SectionLayout;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseFragment {

    private BannerLayout bannerLayout;

    private LinearLayout shopLayout;

    private LinearLayout exchangeLayout;

    private LinearLayout pointLayout;

    private LinearLayout vipLayout;

    private SharedPreferences prefs;

    /**
     * Static so HomeDataSource can read it without a fragment reference; the last fragment to run
     * initViews sets the value that every instance sees.
     */
    static String uid;

    private NestedListView hotGiftList;

    private GameBannerPagerAdapter bannerAdapter;

    /**
     * Shared with the banner adapter and read by BannerPageListener, which maps a page index to a
     * game id.
     */
    ArrayList slideImages;

    private ArrayList giftItems;

    private GiftAdapter giftAdapter;

    ArrayList newsItems;

    private NewsAdapter newsAdapter;

    private NestedListView newsList;

    ArrayList newGameItems;

    private NewGameAdapter newGameAdapter;

    private NestedGridView newGameGrid;

    private ImageView recommendImage;

    ArrayList niceGameItems;

    private NewGameAdapter niceGameAdapter;

    private NestedGridView niceGameGrid;

    ArrayList openServiceItems;

    private OpenServerAdapter openServiceAdapter;

    private NestedListView openServiceList;

    /**
     * Created in initViews but registered only by HomeDataSubscriber once data arrives;
     * unregisterReceiver sets it to null so removal happens at most once per view.
     */
    DownloadReceiver downloadReceiver;

    LocalBroadcastManager broadcastManager;

    /**
     * Held only so onDestroyView can cancel it; stays null until subscribeHomeData runs.
     */
    private Subscription homeSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: it creates the lists, adapters and downloadReceiver that the
        // home reply fills and registers, and sets uid before the request reads it.
        initViews();
        subscribeHomeData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A home reply that arrives later must not touch the destroyed views or register the receiver
        if (homeSubscription != null) {
            homeSubscription.unsubscribe();
        }
        // Sets downloadReceiver to null, so a second call does nothing.
        unregisterReceiver();
        giftAdapter.unsubscribe();
    }

    private void initViews() {
        bannerLayout = (BannerLayout) getView().findViewById(R.id.banner);
        shopLayout = (LinearLayout) getView().findViewById(R.id.ll_homeshop);
        exchangeLayout = (LinearLayout) getView().findViewById(R.id.ll_homeexchange);
        pointLayout = (LinearLayout) getView().findViewById(R.id.ll_homepoint);
        vipLayout = (LinearLayout) getView().findViewById(R.id.ll_homevip);
        SectionLayout sectionHotGift = (SectionLayout) getView().findViewById(R.id.section_hot_gift);
        hotGiftList = (NestedListView) getView().findViewById(R.id.lv_hot_gift);
        SectionLayout sectionNews = (SectionLayout) getView().findViewById(R.id.section_news);
        newsList = (NestedListView) getView().findViewById(R.id.lv_news);
        SectionLayout sectionNewGame = (SectionLayout) getView().findViewById(R.id.section_new_game);
        newGameGrid = (NestedGridView) getView().findViewById(R.id.gv_new_game);
        recommendImage = (ImageView) getView().findViewById(R.id.iv_recommend);
        SectionLayout sectionNiceGame = (SectionLayout) getView().findViewById(R.id.section_nice_game);
        niceGameGrid = (NestedGridView) getView().findViewById(R.id.gv_nice_game);
        SectionLayout sectionOpenServer = (SectionLayout) getView().findViewById(R.id.section_open_server);
        openServiceList = (NestedListView) getView().findViewById(R.id.lv_open_server);

        // Each list object created here is the one its adapter is built with; applyHomeData clears
        // and refills these same objects rather than assigning new ones.
        slideImages = new ArrayList();
        // The banner adapter is not attached here; applyHomeData attaches it only once banner
        // entries arrive.
        bannerAdapter = new GameBannerPagerAdapter(slideImages);

        giftItems = new ArrayList();
        giftAdapter = new GiftAdapter(giftItems, getActivity());
        hotGiftList.setAdapter(giftAdapter);

        newsItems = new ArrayList();
        newsAdapter = new NewsAdapter(newsItems);
        newsList.setAdapter(newsAdapter);

        newGameItems = new ArrayList();
        newGameAdapter = new NewGameAdapter(newGameItems);
        newGameGrid.setAdapter(newGameAdapter);

        niceGameItems = new ArrayList();
        niceGameAdapter = new NewGameAdapter(niceGameItems);
        niceGameGrid.setAdapter(niceGameAdapter);

        openServiceItems = new ArrayList();
        openServiceAdapter = new OpenServerAdapter(openServiceItems);
        openServiceList.setAdapter(openServiceAdapter);

        shopLayout.setOnClickListener(new ShopClickListener(this));
        exchangeLayout.setOnClickListener(new PayClickListener(this));
        pointLayout.setOnClickListener(new EarnPointClickListener(this));
        vipLayout.setOnClickListener(new VipClickListener(this));
        sectionHotGift.setOnClickMoreListener(new BoxNumberClickListener(this));
        sectionNews.setOnClickMoreListener(new NewsListClickListener(this));
        sectionNewGame.setOnClickMoreListener(new GameListClickListener(this));
        sectionNiceGame.setOnClickMoreListener(new NiceGameClickListener(this));
        sectionOpenServer.setOnClickMoreListener(new OpenServerClickListener(this));

        newsList.setOnItemClickListener(new NewsItemClickListener(this));
        newGameGrid.setOnItemClickListener(new NewGameItemClickListener(this));
        niceGameGrid.setOnItemClickListener(new NiceGameItemClickListener(this));
        openServiceList.setOnItemClickListener(new OpenServiceItemClickListener(this));

        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        downloadReceiver = new DownloadReceiver(this);

        prefs = getActivity().getSharedPreferences("account", Context.MODE_PRIVATE);
        // A missing uid key yields the empty string, which HomeDataSource treats as no user and
        // leaves out of the request.
        uid = prefs.getString("uid", "");
    }

    private void subscribeHomeData() {
        // observeOn moves the callbacks to the main thread so HomeDataSubscriber can touch views
        // and adapters, whatever thread the HTTP callback ran on.
        homeSubscription = requestHomeData().observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeDataSubscriber(this));
    }

    private void unregisterReceiver() {
        if (downloadReceiver != null) {
            broadcastManager.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    /**
     * Each subscription to the returned Observable runs HomeDataSource.call once, and subscribeOn
     * makes that call, and so the request setup in fetchHome, run on the io scheduler.
     */
    private static Observable requestHomeData() {
        return Observable.create(new HomeDataSource()).subscribeOn(Schedulers.io());
    }

    /**
     * Only keys present in the map are applied. HomeResponseHandler leaves out a section whose
     * array was missing, not an array or empty, so that section keeps its previous items instead
     * of being cleared; for example, a reply with news as [] leaves the news list as it was.
     */
    void applyHomeData(HashMap dataMap) {
        ArrayList slide = (ArrayList) dataMap.get("slideImages");
        if (slide != null) {
            slideImages.clear();
            slideImages.addAll(slide);
            bannerAdapter.notifyDataSetChanged();
            // The adapter is attached only after slideImages holds the new entries, so the indexes
            // given to BannerPageListener point into the filled list.
            bannerLayout.setAdapter(bannerAdapter, new BannerPageListener(this));
        }

        ArrayList gifts = (ArrayList) dataMap.get("gift");
        if (gifts != null) {
            giftItems.clear();
            giftItems.addAll(gifts);
            giftAdapter.notifyDataSetChanged();
        }

        ArrayList news = (ArrayList) dataMap.get("news");
        if (news != null) {
            newsItems.clear();
            newsItems.addAll(news);
            newsAdapter.notifyDataSetChanged();
        }

        ArrayList newGames = (ArrayList) dataMap.get("newGames");
        if (newGames != null) {
            newGameItems.clear();
            newGameItems.addAll(newGames);
            newGameAdapter.notifyDataSetChanged();
        }

        // The recommended game is a single GameInfo, not a list; its banner image is loaded into
        // recommendImage, and a click listener bound to that exact object opens its game zone.
        GameInfo xbtjGame = (GameInfo) dataMap.get("xbtj");
        if (xbtjGame != null) {
            ImageLoader.getInstance().displayImage(xbtjGame.banner, recommendImage, DisplayOptions.noIconOptions);
            recommendImage.setOnClickListener(new RecommendClickListener(this, xbtjGame));
        }

        ArrayList niceGames = (ArrayList) dataMap.get("jpGames");
        if (niceGames != null) {
            niceGameItems.clear();
            niceGameItems.addAll(niceGames);
            niceGameAdapter.notifyDataSetChanged();
        }

        ArrayList openServices = (ArrayList) dataMap.get("openService");
        if (openServices != null) {
            openServiceItems.clear();
            openServiceItems.addAll(openServices);
            openServiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads code as the new state and game_id, both defaulting to -1. It sets the state on the
     * first item with that id in each of the three game lists and refreshes only a list that had a
     * match. Gifts differ: every gift for the game is updated, and only when the state is 2.
     */
    void updateGameState(Intent intent) {
        int state = intent.getIntExtra("code", -1);
        int gameId = intent.getIntExtra("game_id", -1);
        for (GameInfo gameInfo : (ArrayList<GameInfo>) this.newGameItems) {
            if (gameInfo.id != gameId) {
                continue;
            }
            gameInfo.state = state;
            this.newGameAdapter.notifyDataSetChanged();
            break;
        }
        for (GameInfo gameInfo : (ArrayList<GameInfo>) this.niceGameItems) {
            if (gameInfo.id != gameId) {
                continue;
            }
            gameInfo.state = state;
            this.niceGameAdapter.notifyDataSetChanged();
            break;
        }
        for (GameInfo gameInfo : (ArrayList<GameInfo>) this.openServiceItems) {
            if (gameInfo.id != gameId) {
                continue;
            }
            gameInfo.state = state;
            this.openServiceAdapter.notifyDataSetChanged();
            break;
        }
        // Unlike the game loops there is no break, so every matching gift changes; for example,
        // code 2 with game_id 15 marks all gifts whose gameId is 15 active, while code 3 changes
        // none. The adapter is refreshed once per match.
        for (LotteryInfo lotteryInfo : (ArrayList<LotteryInfo>) this.giftItems) {
            if (lotteryInfo.gameId != gameId) {
                continue;
            }
            if (state != 2) {
                continue;
            }
            lotteryInfo.active = true;
            this.giftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * "progress" is an int extra stored as downloadPercent, and "file_length" is a long stored as
     * totalBytes. Only the three game lists are updated; gifts are not.
     */
    void updateDownloadProgress(Intent intent) {
        // Missing extras give progress 0, game_id -1 and length 0. Each list stops at its first
        // matching id, so a game listed twice in one section has only its first entry updated.
        int progress = intent.getIntExtra("progress", 0);
        int gameId = intent.getIntExtra("game_id", -1);
        long fileLength = intent.getLongExtra("file_length", 0);
        Iterator iterator = niceGameItems.iterator();
        while (iterator.hasNext()) {
            GameInfo gameInfo = (GameInfo) iterator.next();
            if (gameInfo.id == gameId) {
                gameInfo.downloadPercent = progress;
                gameInfo.totalBytes = fileLength;
                niceGameAdapter.notifyDataSetChanged();
                break;
            }
        }
        iterator = newGameItems.iterator();
        while (iterator.hasNext()) {
            GameInfo gameInfo = (GameInfo) iterator.next();
            if (gameInfo.id == gameId) {
                gameInfo.downloadPercent = progress;
                gameInfo.totalBytes = fileLength;
                newGameAdapter.notifyDataSetChanged();
                break;
            }
        }
        iterator = openServiceItems.iterator();
        while (iterator.hasNext()) {
            GameInfo gameInfo = (GameInfo) iterator.next();
            if (gameInfo.id == gameId) {
                gameInfo.downloadPercent = progress;
                gameInfo.totalBytes = fileLength;
                openServiceAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
