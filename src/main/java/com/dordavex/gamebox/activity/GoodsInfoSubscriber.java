/*
 * Fills the shop detail views from the fetched ProductInfo. It loads the icon through the image
 * loader, passes the level to ShopDetailActivity.showLevel, and sets the point, name and content
 * texts. onError and onCompleted do nothing, so a failed fetch leaves the views unchanged.
 */
package com.dordavex.gamebox.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.data.ProductInfo;
import com.dordavex.gamebox.support.DisplayOptions;

import rx.Subscriber;

class GoodsInfoSubscriber extends Subscriber {
	final ShopDetailActivity activity;

	GoodsInfoSubscriber(ShopDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCompleted() {
		
	}

	@Override
	public void onError(Throwable e) {
		
	}

	@Override
	public void onNext(Object object) {
		bindGoodsInfo((ProductInfo)object);
	}

	public void bindGoodsInfo(ProductInfo goodsInfo) {
		ImageLoader.getInstance().displayImage(goodsInfo.image, activity.goodsIcon, DisplayOptions.defaultIconOptions);
		activity.showLevel(goodsInfo.level);
		activity.pointText.setText(goodsInfo.point);
		// Name and category name are joined with no separator; for example, "Sword" and "Weapons"
		// display as "SwordWeapons".
		activity.nameText.setText(goodsInfo.name + goodsInfo.catName);
		activity.contentText.setText(goodsInfo.content);
	}
}
