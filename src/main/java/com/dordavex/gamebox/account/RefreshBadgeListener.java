/*
 * Update-row handler installed by showUpdateBadge: each tap starts a new update check and hides
 * the update dot.
 */
package com.dordavex.gamebox.account;

import android.view.View;

class RefreshBadgeListener implements View.OnClickListener {
    final MineFragment fragment;

    RefreshBadgeListener(MineFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.checkUpdate();
        fragment.gxPointBadge.hide();
    }
}
