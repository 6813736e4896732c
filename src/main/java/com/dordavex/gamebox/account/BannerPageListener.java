/*
 * Opens GameZoneActivity for a banner entry: the index passed to onPageChanged selects a GameInfo
 * from the fragment's slideImages, and that game's id goes into the intent as game_id.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;

import com.dordavex.gamebox.activity.GameZoneActivity;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.view.AutoScrollViewPager;
import com.dordavex.gamebox.view.OnPageChangedListener;

class BannerPageListener implements OnPageChangedListener {
    final HomeFragment fragment;

    BannerPageListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(AutoScrollViewPager pager, int index) {
        Intent intent = new Intent(fragment.getActivity(), GameZoneActivity.class);
        // applyHomeData refills slideImages before attaching this listener, so the index points
        // into the entries now shown.
        intent.putExtra("game_id", ((GameInfo) fragment.slideImages.get(index)).id);
        fragment.startActivity(intent);
    }
}
