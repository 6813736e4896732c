/*
 * Click handler on MineFragment that sends a select_active local broadcast through the application
 * and leaves the response to whatever receivers listen for it.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;

class SelectActiveClickListener implements View.OnClickListener {
    final MineFragment fragment;

    SelectActiveClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("select_active");
        MyApplication.getInstance().sendLocalBroadcast(intent);
    }
}
