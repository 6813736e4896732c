/*
 * Callback PayMethodDialog calls with the row picked from its payment list.
 */
package com.dordavex.gamebox.view;

import android.view.View;
import android.widget.AdapterView;

public interface OnPayItemClickListener {
    public void onPayItemClick(AdapterView<?> parent, View view, int position, long id);
}
