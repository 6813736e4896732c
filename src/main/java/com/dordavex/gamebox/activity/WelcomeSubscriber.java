/*
 * Handles the initialization result on the welcome screen. The emitted GameDisplay's gameDisplay
 * value is saved under the gamedisplay preference key. Both completion and error call openNext, so
 * startup continues even when the request fails. In that case the previously stored preference
 * value is kept.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gameintro.article2.GameDisplay;

import rx.Subscriber;

class WelcomeSubscriber extends Subscriber {
	final WelcomeActivity activity;

	WelcomeSubscriber(WelcomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCompleted() {
		activity.openNext();
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		// Proceeding on error keeps the welcome screen from waiting forever when the network or
		// parsing fails.
		activity.openNext();
	}

	@Override
	public void onNext(Object object) {
		GameDisplay gameDisplay = (GameDisplay) object;
		// Saving happens in onNext, before onCompleted calls openNext, so the next screen can
		// already read the stored value.
		saveGameDisplay(gameDisplay);
	}

	public void saveGameDisplay(GameDisplay gameDisplay) {
		PreferenceStore.putPreference("gamedisplay", gameDisplay.gameDisplay);
	}
}
