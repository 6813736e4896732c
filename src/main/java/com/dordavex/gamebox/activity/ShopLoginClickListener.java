/*
 * Opens LoginActivity from ShopActivity only when MyApplication has no user info. For a user who
 * already has user info, the click does nothing.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;

class ShopLoginClickListener implements View.OnClickListener {

    private final ShopActivity activity;

    ShopLoginClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getInstance().getUserInfo() == null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

}
