/*
 * Click handler that starts CountActivity from ShopActivity with a plain explicit intent that
 * carries no extras.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

class CountClickListener implements View.OnClickListener {

    private final ShopActivity activity;

    CountClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CountActivity.class);
        activity.startActivity(intent);
    }
}
