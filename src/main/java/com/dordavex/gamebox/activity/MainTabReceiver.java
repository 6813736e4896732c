/*
 * Reacts to broadcast actions for MainActivity. Two actions switch the view pager to a fixed page,
 * and two swap the background drawable of the mine tab text between two mipmap images.
 */
package com.dordavex.gamebox.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.dordavex.gameinfo.R;

/**
 * Handles tab selection and mine-tab badge broadcasts for MainActivity.
 */
class MainTabReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainTabReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // A switch on a String compares with equals, so intent.getAction() must not be null here
        // or the switch throws NullPointerException.
        switch (action) {
            case "select_home":
                // select_home jumps to pager index 0 and select_active to index 4.
                activity.viewPager.setCurrentItem(0);
                break;
            case "select_active":
                activity.viewPager.setCurrentItem(4);
                break;
            case "mine_point":
                // mine_point applies the wode_no image and mine_pointis applies the wode image.
                // Both load from the base context's resources.
                Resources resource = activity.getBaseContext()
                        .getResources();
                Drawable wode_no_highlight = resource
                        .getDrawable(R.mipmap.wode_no);
                activity.mineTabText.setBackgroundDrawable(wode_no_highlight);
                break;
            case "mine_pointis":
                Resources re = activity.getBaseContext()
                        .getResources();
                Drawable wode_highlight = re.getDrawable(R.mipmap.wode);
                activity.mineTabText.setBackgroundDrawable(wode_highlight);
                break;
            // Any other action is ignored.
            default:
                break;
        }
    }
}
