/*
 * Passes each page index the list reports to PayLogFragment.loadPage, which starts a new fetch for
 * it.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.view.ScreenChangeCallback;

class PayLogPageListener implements ScreenChangeCallback {
    final PayLogFragment owner;

    PayLogPageListener(PayLogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexChanged(int index) {
        this.owner.loadPage(index);
    }
}
