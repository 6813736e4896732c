package com.dordavex.gamebox.account;

import com.dordavex.gamebox.view.ScreenChangeCallback;

class RechargeLoadMoreListener implements ScreenChangeCallback {

    final RechargeFragment fragment;

    RechargeLoadMoreListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int pageIndex) {
        fragment.loadPage(pageIndex);
    }

}
