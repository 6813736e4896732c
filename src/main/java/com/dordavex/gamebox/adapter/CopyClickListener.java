/*
 * Click handler for one ExchangeRecord that passes the record's code to the exchange-log adapter's
 * clipboard field and shows a toast confirming the copy.
 */
package com.dordavex.gamebox.adapter;

import android.view.View;

import com.dordavex.gamebox.data.ExchangeRecord;

class CopyClickListener implements View.OnClickListener{
    final ExchangeLogAdapter adapter;
    final ExchangeRecord item;

    CopyClickListener(ExchangeLogAdapter adapter, ExchangeRecord item) {
        this.adapter = adapter;

        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.clipboard.setText(item.code);
        com.dordavex.gamebox.view.ToastUtils.showMessage("已复制到剪切板");
    }
}
