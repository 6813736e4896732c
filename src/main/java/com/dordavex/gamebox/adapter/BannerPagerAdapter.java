/*
 * Pages a list of BannerInfo banners with one ImageView per page, and Universal Image Loader
 * fetches each image from the banner's URL. instantiateItem builds a new view for each page and
 * adds it to the pager. It returns that same view as the page key, so isViewFromObject compares by
 * identity and destroyItem removes the view.
 */
package com.dordavex.gamebox.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.data.BannerInfo;
import com.dordavex.gamebox.support.DisplayOptions;

import java.util.ArrayList;

/**
 * 滚动图片的适配器
 */
public class BannerPagerAdapter extends PagerAdapter {
    private ArrayList images;

    public BannerPagerAdapter(ArrayList images) {
        this.images = images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        // FIT_XY stretches the image to fill the page on both axes and ignores its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(((BannerInfo) images.get(position)).banner, view, DisplayOptions.noIconOptions);
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
