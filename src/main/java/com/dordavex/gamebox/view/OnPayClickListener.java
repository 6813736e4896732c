/*
 * Callback PayMethodDialog calls when its close button is clicked.
 */
package com.dordavex.gamebox.view;

import android.view.View;

public interface OnPayClickListener {

    public void onPayClick(View v);

}
