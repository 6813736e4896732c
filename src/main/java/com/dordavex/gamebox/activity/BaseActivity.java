/*
 * Registers a local receiver for every subclass in onCreate. It listens for "close_activity" plus
 * any actions a subclass adds through registerExtraFilters, and onDestroy removes it. The action
 * bar's home button finishes the activity.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Customized Activity class.
 */
public abstract class BaseActivity extends AppCompatActivity {

	private LocalBroadcastManager broadcastManager;
	private CloseActivityReceiver closeReceiver;
	private IntentFilter filter;

	/**
	 * Called inside onCreate before registration, so any actions added here go to the same
	 * CloseActivityReceiver. The default adds nothing.
	 */
	protected void registerExtraFilters(IntentFilter filter) {
	}

	/**
	 * Empty by default.
	 */
	protected void handleIntent(Intent intent) {
	}
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        filter = new IntentFilter();
        closeReceiver = new CloseActivityReceiver(this);
        filter.addAction("close_activity");
        registerExtraFilters(filter);
        broadcastManager.registerReceiver(closeReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes onCreate ran to completion; it undoes the registration made there.
        broadcastManager.unregisterReceiver(closeReceiver);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
