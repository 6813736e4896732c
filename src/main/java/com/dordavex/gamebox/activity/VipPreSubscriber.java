/*
 * Passes the PopupInfo from the VIP privilege request to VipPreActivity.showHtmlContent. onError
 * and onCompleted are empty, so a failed request leaves the screen as it was.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.PopupInfo;

import rx.Subscriber;

class VipPreSubscriber extends Subscriber {
	final VipPreActivity activity;

	VipPreSubscriber(VipPreActivity activity) {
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
		// The cast matches the PopupInfo emitted by VipPrivilegeResponseHandler.
		bindVipPrivilege((PopupInfo)object);
	}

	public void bindVipPrivilege(PopupInfo popupInfo) {
		activity.showHtmlContent(popupInfo);
	}
}
