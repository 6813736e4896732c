/*
 * Handler for PageGridView: each message sets the indicator's visibility from message.what.
 */
package com.dordavex.gamebox.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

class PageGridHandler extends Handler {
    final PageGridView gridView;

    PageGridHandler(PageGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void handleMessage(Message message) {
        // message.what carries the indicator visibility; 8 is View.GONE
        this.gridView.indicator.setVisibility(message.what);
        // Hiding the indicator also refreshes the grid, whose adapter must be a BaseAdapter.
        if (message.what == View.GONE) {
            ((BaseAdapter) this.gridView.grid.getAdapter()).notifyDataSetChanged();
        }

    }
}
