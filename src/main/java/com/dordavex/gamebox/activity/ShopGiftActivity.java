/*
 * Full-screen gift box built on a plain Activity. It inflates the box layout, stretches its window
 * to match the parent in both directions, and hands the open button to GiftBoxOpenClickListener.
 */
package com.dordavex.gamebox.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dordavex.gameinfo.R;

/**
 * The closed daily gift box, opened from the shop; opening it (GiftBoxOpenClickListener) draws the
 * prize in GiftOpenActivity.
 */
public class ShopGiftActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shopgift);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.btn_open).setOnClickListener(new GiftBoxOpenClickListener(this));
    }
}
