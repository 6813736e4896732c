/*
 * Forwards each page index the list reports to ExchangeLogFragment.loadPage, which fetches and
 * appends that page.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.view.ScreenChangeCallback;

class ExchangeLogLoadMoreListener implements ScreenChangeCallback {

    final ExchangeLogFragment fragment;

    ExchangeLogLoadMoreListener(ExchangeLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int pageIndex) {
        fragment.loadPage(pageIndex);
    }

}
