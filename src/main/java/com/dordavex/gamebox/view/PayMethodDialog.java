/*
 * Dialog listing payment methods with their amounts, plus a close button. It inflates its layout
 * in the constructor and binds the list and button in onCreate. Every click is forwarded to the
 * two callbacks the caller supplies, so the dialog never dismisses itself.
 */
package com.dordavex.gamebox.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dordavex.gamebox.adapter.PayTypeAdapter;
import com.dordavex.gameinfo.R;

public class PayMethodDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * payMethods and amounts go unchanged to PayTypeAdapter when the list is bound.
     */
    private SparseArray payMethods;
    private SparseIntArray amounts;
    private OnPayItemClickListener itemListener;
    private OnPayClickListener clickListener;
    /**
     * The context is kept because the adapter is built later, in onCreate.
     */
    private Context context;
    private View contentView;

    private ListView listView;
    private ImageView closeButton;

    public PayMethodDialog(Context context, int themeResId, SparseArray payMethods,
                              SparseIntArray amounts, OnPayItemClickListener itemClickListener,
                              OnPayClickListener clickListener) {
        super(context, themeResId);
        this.context=context;
        this.payMethods=payMethods;
        this.amounts=amounts;
        this.itemListener=itemClickListener;
        this.clickListener=clickListener;
        // Inflating here with a null parent means contentView already exists when onCreate sets
        // it.
        contentView= LayoutInflater.from(context).inflate(R.layout.paymethoddialag,null);
    }

    @Override
    public void onClick(View v) {
        // Only closeButton uses this listener, so v is that button; a null clickListener throws
        // here.
        this.clickListener.onPayClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);

        listView= (ListView) findViewById(R.id.lv_payv);
        closeButton= (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        listView.setAdapter(new PayTypeAdapter(context,payMethods,amounts));

        // The dialog itself is the item listener and passes every tap on to itemListener.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The caller receives the raw position and must look up the row itself.
        this.itemListener.onPayItemClick(parent,view,position,id);
    }
}
