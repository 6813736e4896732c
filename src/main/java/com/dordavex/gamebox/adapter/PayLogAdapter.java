/*
 * Lists payment orders. getView inflates a new item_exchange row or reuses a recycled one, keeping
 * the row's views in a PayLogViewHolder tag. bindView copies one OrderInfo's type, amount, state,
 * order number, pay time, pay type and ptb text into those views. The list is read by reference,
 * so its entries must be OrderInfo, and its owner decides when the rows change.
 */
package com.dordavex.gamebox.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.OrderInfo;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

public class PayLogAdapter extends BaseAdapter implements View.OnClickListener {

    public LayoutInflater inflater;
    private ArrayList items;

    public PayLogAdapter(ArrayList items) {
        super();
        this.items = items;
        inflater = LayoutInflater.from(MyApplication.getInstance());
    }

    /**
     * Nothing in this class registers the adapter as a click listener, so this method is never
     * reached from these rows.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so an id does not stay with an order when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayLogViewHolder viewHolder;
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; parent only supplies
            // the layout params.
            convertView = inflater.inflate(R.layout.item_exchange, parent, false);
            viewHolder = new PayLogViewHolder();
            viewHolder.expandable = (LinearLayout) convertView.findViewById(R.id.expandable);
            viewHolder.header = (LinearLayout) convertView.findViewById(R.id.header);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title_tv);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price_tv);
            viewHolder.state = (TextView) convertView.findViewById(R.id.state_tv);
            viewHolder.orderNo = (TextView) convertView.findViewById(R.id.orderno_tv);
            viewHolder.payTime = (TextView) convertView.findViewById(R.id.paytime_tv);
            viewHolder.payType = (TextView) convertView.findViewById(R.id.paytype_tv);
            viewHolder.ptb = (TextView) convertView.findViewById(R.id.ptb_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PayLogViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    private void bindView(PayLogViewHolder holder, int position) {
        // An entry that is not an OrderInfo throws ClassCastException here.
        OrderInfo info = (OrderInfo) items.get(position);
        // Every text view is set on every bind, so a recycled row keeps nothing of the order it
        // showed before.
        holder.title.setText(info.type);
        holder.price.setText(info.amount);
        holder.state.setText(info.state);
        holder.orderNo.setText(info.orderNo);
        holder.payTime.setText(info.payTime);
        holder.payType.setText(info.payType);
        holder.ptb.setText(info.ptb);


        // This is the same grey as the exchange list: alpha 216 with 216 on each colour channel.
        holder.expandable.setBackgroundColor(Color.argb(216, 216, 216, 216));
    }

}
