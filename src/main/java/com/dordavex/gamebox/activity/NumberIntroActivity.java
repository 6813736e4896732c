/*
 * Shows the user's three currency balances. onCreate opens the private "account" preferences into
 * a static field, then initViews shows zeros when no user is logged in, or otherwise reads the
 * "ptb", "zb" and "point" integers from those preferences.
 */
package com.dordavex.gamebox.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gameinfo.R;

public class NumberIntroActivity extends BaseActivity {
    private TextView coinText;
    private TextView goldText;
    private TextView pointText;
    /**
     * Static and assigned in onCreate; initViews reads it, so it must be set before initViews
     * runs.
     */
    static SharedPreferences accountPrefs;

    /**
     * 初始化控件
     */
    private void initViews() {
        coinText = (TextView) findViewById(R.id.tv_coin);
        goldText = (TextView) findViewById(R.id.tv_gold);
        pointText = (TextView) findViewById(R.id.tv_point);
        // With no user info the balances are set to "0" and the preferences are not read at all.
        if (MyApplication.getInstance().getUserInfo() == null) {
            coinText.setText("0");
            goldText.setText("0");
            pointText.setText("0");
            return;
        }
        // A missing key gives 0, so an account with no stored value shows "0" as well.
        int coinNumber = accountPrefs.getInt("ptb", 0);// 平台币
        coinText.setText(coinNumber + "");
        int goldNumber = accountPrefs.getInt("zb", 0);// 金币
        goldText.setText(goldNumber + "");
        int pointNumber = accountPrefs.getInt("point", 0);// 积分
        pointText.setText(pointNumber + "");
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().setTitle("货币介绍");
        setContentView(R.layout.activity_number_intro);
        accountPrefs = getSharedPreferences("account", MODE_PRIVATE);
        initViews();
    }
}
