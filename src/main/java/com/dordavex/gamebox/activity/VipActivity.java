/*
 * VIP info screen that inflates its layout, sets the title and hands the earn-points button to
 * EarnPointClickListener.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;

import com.dordavex.gameinfo.R;

/**
 * VIP: how points raise the VIP level, with a way to the earn-points screen.
 */
public class VipActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("VIP");
		setContentView(R.layout.activity_vip);
		findViewById(R.id.btn_earnpoint).setOnClickListener(new EarnPointClickListener(this));
	}
}
