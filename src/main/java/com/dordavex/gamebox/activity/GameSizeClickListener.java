package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class GameSizeClickListener implements View.OnClickListener {

    final AboutActivity activity;

    GameSizeClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.homeUrl)));
    }
}
