/*
 * When AutoScrollViewPager reports a page through onPageChanged, this opens GameZoneActivity for
 * the banner at that index. It passes that banner's GameInfo id as the game_id extra.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;

import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.view.AutoScrollViewPager;
import com.dordavex.gamebox.view.OnPageChangedListener;

/**
 * Opens the game zone for the selected banner.
 */
class NewsListBannerClickListener implements OnPageChangedListener {
    final NewsListActivity activity;

    NewsListBannerClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(AutoScrollViewPager view, int pageIndex) {
        Intent intent = new Intent(activity, GameZoneActivity.class);
        // pageIndex indexes bannerList directly, so it must lie within that list's range. The
        // element is cast to GameInfo.
        intent.putExtra("game_id", ((GameInfo) activity.bannerList.get(pageIndex)).id);
        activity.startActivity(intent);
    }
}
