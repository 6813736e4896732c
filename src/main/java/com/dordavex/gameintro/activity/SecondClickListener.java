/*
 * Drives previous and next navigation for SecondDetailActivity. The clicked button's id selects
 * preId or nextId. A nonzero id becomes articleId before reloadArticle runs; zero, which is also
 * the default before an article binds, shows a toast instead.
 */
package com.dordavex.gameintro.activity;

import android.view.View;

import com.dordavex.gamebox.view.ToastUtils;
import com.dordavex.gameinfo.R;

class SecondClickListener implements View.OnClickListener{
    final SecondDetailActivity activity;
    SecondClickListener(SecondDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.pre_btn:
                // articleId has to be set first, because reloadArticle copies it into the Intent
                // that relaunches the screen.
                if (activity.preId != 0) {
                    activity.articleId = activity.preId;
                    activity.reloadArticle();
                } else {
                    ToastUtils.showMessage("没有了");
                }
                break;
            case R.id.next_btn:
                if (activity.nextId != 0) {
                    activity.articleId = activity.nextId;
                    activity.reloadArticle();
                } else {
                    ToastUtils.showMessage("没有了");
                }
                break;

        }
    }
}
