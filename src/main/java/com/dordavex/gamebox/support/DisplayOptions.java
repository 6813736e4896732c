package com.dordavex.gamebox.support;

import android.graphics.Bitmap;

import com.dordavex.gameinfo.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Image loader options: all cache in memory and on disk.
 */
public class DisplayOptions {
	/** Banners and posters: nothing shown until the image arrives. */
	public static final DisplayImageOptions noIconOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	/** Icons: a placeholder while loading, for no URL and on failure. */
	public static final DisplayImageOptions defaultIconOptions = new DisplayImageOptions.Builder()
			.cloneFrom(noIconOptions).showImageOnLoading(R.drawable.image_placeholder)
			.showImageForEmptyUri(R.drawable.image_placeholder).showImageOnFail(R.drawable.image_placeholder)
			.build();
	/** Author avatars, drawn round. */
	public static final DisplayImageOptions iconOptions = new DisplayImageOptions.Builder()
			.cloneFrom(defaultIconOptions).displayer(new CircleBitmapDisplayer()).build();
	/** The launch ad, faded in. */
	public static final DisplayImageOptions adOptions = new DisplayImageOptions.Builder()
			.cloneFrom(noIconOptions).displayer(new FadeInBitmapDisplayer(500)).build();
}
