/*
 * Caches a row's TextView in the view's tag so AccountListAdapter can reuse it.
 */
package com.dordavex.gamebox.activity;

import android.widget.TextView;

class AccountViewHolder {
    public TextView text;
}
