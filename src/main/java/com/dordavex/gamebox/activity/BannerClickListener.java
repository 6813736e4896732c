/*
 * Opens the entry at the selected banner position from ShopActivity.banners. An id of 0 hands the
 * entry's url to an ACTION_VIEW intent, and any other id opens GameZoneActivity with that id as
 * the game_id extra.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.net.Uri;

import com.dordavex.gamebox.data.BannerInfo;
import com.dordavex.gamebox.view.AutoScrollViewPager;
import com.dordavex.gamebox.view.OnPageChangedListener;

class BannerClickListener implements OnPageChangedListener {

    private final ShopActivity activity;

    BannerClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(AutoScrollViewPager pager, int selectedPosition) {
        // selectedPosition indexes banners directly, so the list must still hold an entry at that
        // position.
        if (((BannerInfo) activity.banners.get(selectedPosition)).id == 0) {
            String url = ((BannerInfo) activity.banners.get(selectedPosition)).url;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, GameZoneActivity.class);
            intent.putExtra("game_id", ((BannerInfo) activity.banners.get(selectedPosition)).id);
            activity.startActivity(intent);
        }
    }
}
