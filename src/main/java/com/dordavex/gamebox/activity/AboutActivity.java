/*
 * Shows the about screen. onCreate sets the title and layout, and initViews then fills the version
 * label from AppConfig and wires the website row. loadAboutInfo runs an AboutRequest on the io
 * scheduler and hands its result to AboutInfoSubscriber on the main thread.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 关于我们activity
 */
public class AboutActivity extends BaseActivity {

	String homeUrl = "http://m.games.example";
	private TextView versionText;//版本号
	private LinearLayout websiteLayout;
	TextView servicePhoneText;
	TextView mailboxText;
    private void initViews() {
        versionText = (TextView) findViewById(R.id.ver_tv);
        websiteLayout = (LinearLayout) findViewById(R.id.ll_gamesize);
		servicePhoneText = (TextView) findViewById(R.id.servicephone_tx);
		mailboxText = (TextView) findViewById(R.id.mailbox_tx);
        // The version string is shown exactly as AppConfig holds it.
        versionText.setText(AppConfig.version);
		websiteLayout.setOnClickListener(new WebsiteClickListener(this));
    }

	/**
	 * Returns a cold observable, so nothing runs until loadAboutInfo subscribes. subscribeOn(io)
	 * keeps the request's work off the main thread.
	 */
	private static Observable createAboutObservable() {
		AboutRequest request = new AboutRequest();
		return Observable.create(request)
				.subscribeOn(Schedulers.io());
	}

	private void loadAboutInfo() {
		createAboutObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new AboutInfoSubscriber(this));
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("关于示例应用");
        setContentView(R.layout.activity_about);
        // Must follow setContentView, because initViews looks views up in that layout and
        // findViewById would return null before it.
        initViews();
        loadAboutInfo();
    }
}
