/*
 * Maps radio tab checks onto IntroMainActivity. The home and news tabs scroll the pager to pages 0
 * and 1 with animation. The game-centre tab opens MainActivity and, one second later, a
 * TabClickRunnable clicks the home button, so the tab group is back on home when the user returns.
 */
package com.dordavex.gameintro.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.RadioGroup;

import com.dordavex.gamebox.activity.MainActivity;
import com.dordavex.gameinfo.R;

class MainCheckedListener implements RadioGroup.OnCheckedChangeListener{

    final IntroMainActivity activity;

    MainCheckedListener(IntroMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId){

            case R.id.rb_home:
                activity.viewPager.setCurrentItem(0, true);
                break;

            case R.id.rb_news:
                activity.viewPager.setCurrentItem(1, true);
                break;

            case R.id.rb_gcenter:
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                // new Handler() binds to the current thread's looper; this callback runs on the
                // main thread, so the delayed runnable does too.
                Handler handler = new Handler();
                handler.postDelayed(new TabClickRunnable(this),1000);
                break;
            default:
                break;
        }
    }
}
