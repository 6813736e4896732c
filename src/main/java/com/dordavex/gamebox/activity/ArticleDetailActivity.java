/*
 * Shows one article and its replies. onCreate registers a local receiver for "refresh_reply", then
 * reads "article_id", where -1 means absent, and calls loadArticle only for a real id. loadArticle
 * runs an ArticleRequest on io and hands a map to ArticleDetailSubscriber on the main thread.
 * showArticleInfo then fills the header, the HTML body and the reply list. The reply menu item
 * opens ReplyActivity only after checking both the id and the login, and onDestroy removes the
 * receiver.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.adapter.ReplyAdapter;
import com.dordavex.gamebox.data.MessageInfo;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.view.NestedListView;
import com.dordavex.gamebox.view.ToastUtils;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文章详情
 */
public class ArticleDetailActivity extends BaseActivity {

	private TextView titleText;
	private ImageView iconImage;
	private TextView nameText;
	private TextView timeText;
	private WebView contentWebView;
	private NestedListView replyListView;
	private ReplyAdapter replyAdapter;
	/**
	 * ReplyAdapter is given this same instance, so showArticleInfo changes its contents in place
	 * instead of replacing it.
	 */
	private ArrayList replyList;
	private LocalBroadcastManager broadcastManager;
	private ReplyRefreshReceiver refreshReceiver;

	/**
	 * -1 marks no article; onCreate and openReply both test for it.
	 */
	private int articleId = -1;

	private static Observable createArticleObservable(int articleId) {
		ArticleRequest request = new ArticleRequest(articleId);
		return Observable.create(request).subscribeOn(Schedulers.io());
	}
	/**
	 * Expects a MessageInfo under "info" and a list under "replyList". Either key may be missing,
	 * and the matching part of the screen is then left as it was.
	 */
	void showArticleInfo(HashMap data) {
		MessageInfo info = (MessageInfo) data.get("info");
		if (info != null) {
			titleText.setText(info.title);
			ImageLoader.getInstance().displayImage(info.icon, iconImage, DisplayOptions.iconOptions);
			nameText.setText(info.username);
			timeText.setText(info.time);
			// With a null base URL, the article's content is rendered as UTF-8 HTML.
			contentWebView.loadDataWithBaseURL(null, info.content, "text/html", "utf-8", null);
		}
		ArrayList replys = (ArrayList) data.get("replyList");
		if(replys != null){
			// Clearing before addAll replaces the old replies instead of appending to them, so a
			// reload does not duplicate rows.
			replyList.clear();
			replyList.addAll(replys);
			replyAdapter.notifyDataSetChanged();
		}
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_title);
		iconImage = (ImageView) findViewById(R.id.iv_icon);
		nameText = (TextView) findViewById(R.id.tv_name);
		timeText = (TextView) findViewById(R.id.tv_time);
		contentWebView = (WebView) findViewById(R.id.wv);
		replyListView = (NestedListView) findViewById(R.id.lv);
		contentWebView.getSettings().setJavaScriptEnabled(true);
		replyList = new ArrayList();
		replyAdapter = new ReplyAdapter(replyList);
		replyListView.setAdapter(replyAdapter);
	}

	/**
	 * Package-visible, and each call issues a fresh request for the current articleId.
	 */
	final void loadArticle() {
		createArticleObservable(articleId).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ArticleDetailSubscriber(this));
	}

	private void unregisterRefreshReceiver() {
		if (refreshReceiver != null) {
			broadcastManager.unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("详情");
		setContentView(R.layout.activity_article_detail);
		initViews();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		refreshReceiver = new ReplyRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("refresh_reply");
		// The receiver is registered before the id is checked, so it is registered even when no
		// article loads.
		broadcastManager.registerReceiver(refreshReceiver, filter);
		articleId = getIntent().getIntExtra("article_id", -1);
		if (articleId != -1) {
			loadArticle();
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_article_detail, menu);
		return true;
	}

	private void openReply() {
		// The id check comes before the login check, so a missing article never sends the user to
		// LoginActivity.
		if(articleId == -1){
			ToastUtils.showMessage("文章不存在");
			return;
		}
		if (MyApplication.getInstance().getUserInfo() == null) {
			Intent login = new Intent(this, LoginActivity.class);
			startActivity(login);
			return;
		}
		Intent intent = new Intent(this, ReplyActivity.class);
		intent.putExtra("article_id", articleId);
		startActivity(intent);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed;
		int id = item.getItemId();
		if(id == R.id.action_reply){
			openReply();
			consumed = true;
		}
		else{
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterRefreshReceiver();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key starts MainActivity first, then the default back handling runs.
			Intent mainIntent = new Intent(this, MainActivity.class);
			startActivity(mainIntent);
		}
		return super.onKeyDown(keyCode, event);
	}

}
