/*
 * Pages through game banners. Each page is a new ImageView, stretched to fill the page and loaded
 * from the GameInfo's banner URL with the options that show no placeholder. The page is removed
 * from the container when the pager drops it.
 */
package com.dordavex.gamebox.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.support.DisplayOptions;

import java.util.ArrayList;

public class GameBannerPagerAdapter extends PagerAdapter {

    private ArrayList items;

    public GameBannerPagerAdapter(ArrayList items) {
        super();
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(((GameInfo) items.get(position)).banner, iv, DisplayOptions.noIconOptions);
        container.addView(iv);
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are never reused. A page built again starts a new image load, which the memory or
        // disk cache can serve.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return items.size();
    }

}
