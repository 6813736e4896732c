package com.dordavex.gamebox.account;

import com.dordavex.gamebox.view.ScreenChangeCallback;

class ExchangePageListener implements ScreenChangeCallback {
    final ExchangeFragment2 owner;

    ExchangePageListener(ExchangeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexChanged(int index) {
        this.owner.loadPage(index);
    }
}
