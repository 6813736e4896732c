/*
 * Starts ShopActivity on click without finishing the current screen, so going back returns here.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

class EarnPointShopClickListener implements View.OnClickListener {

    final EarnPointActivity activity;

    EarnPointShopClickListener(EarnPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShopActivity.class);
        activity.startActivity(intent);
    }
}
