/*
 * Goods detail screen. onCreate reads the goods id and the "istime" flag, wires the buy and close
 * buttons, and loads the goods through GoodsInfoOnSubscribe for GoodsInfoSubscriber on the main
 * thread. exchange parses the id and runs ExchangeOnSubscribe for ExchangeSubscriber. isLimit is a
 * static field that the requests read.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One goods item of the points shop, bought with points. Started with the goods id as
 * "game_id" and "istime" ("1" = time-limited sale item).
 */
public class ShopDetailActivity extends BaseActivity {
	/**
	 * Sent as "isLimit" by the goods and exchange requests.
	 */
	static String isLimit = "0";
	/**
	 * Kept as the string extra. exchange parses it, so a missing or non-numeric id throws
	 * NumberFormatException there.
	 */
	private String goodsId;

	ImageView goodsIcon;
	private ImageView levelIcon;
	TextView pointText;
	TextView nameText;
	TextView contentText;

	private void initViews() {
		goodsIcon = (ImageView) findViewById(R.id.iv_icon);
		levelIcon = (ImageView) findViewById(R.id.iv_vip);
		pointText = (TextView) findViewById(R.id.tv_point);
		nameText = (TextView) findViewById(R.id.tv_name);
		contentText = (TextView) findViewById(R.id.tv_content);
		findViewById(R.id.btn_buy).setOnClickListener(new BuyClickListener(this));
		findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * Levels "1" to "8" show the icons v1 to v8; any other level shows none.
	 */
	void showLevel(String level) {
		// The index is the level minus one: level "3" picks icons[2], the v3 icon.
		int[] icons = {R.mipmap.v1, R.mipmap.v2, R.mipmap.v3, R.mipmap.v4, R.mipmap.v5, R.mipmap.v6,
				R.mipmap.v7, R.mipmap.v8};
		// The pattern matches exactly one digit from 1 to 8, so "0", "9", "10" and "" hide the
		// icon. A null level throws.
		if (level.matches("[1-8]")) {
			levelIcon.setImageResource(icons[Integer.parseInt(level) - 1]);
			levelIcon.setVisibility(View.VISIBLE);
		} else {
			levelIcon.setVisibility(View.GONE);
		}
	}

	final void exchange() {
		Observable.create(new ExchangeOnSubscribe(Integer.parseInt(goodsId))).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new ExchangeSubscriber(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("商品详情");
		setContentView(R.layout.activity_shop_detail);
		goodsId = getIntent().getStringExtra("game_id");
		// The static field is overwritten on every start. A missing extra sets it to null,
		// replacing the default "0".
		isLimit = getIntent().getStringExtra("istime");
		initViews();
		// Loading starts after initViews, so the subscriber finds the views already assigned.
		Observable.create(new GoodsInfoOnSubscribe(goodsId)).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new GoodsInfoSubscriber(this));
	}
}
