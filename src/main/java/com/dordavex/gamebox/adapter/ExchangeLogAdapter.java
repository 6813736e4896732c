/*
 * Fills a ListView with exchange records. getView inflates a new item_recharge row or reuses a
 * recycled one, keeping the row's views in an ExchangeLogViewHolder stored as its tag. bindRecord
 * then writes one record's name, count, time and type-dependent lines into those views. The
 * adapter reads the caller's list directly, so counts, items and positions always follow that list
 * as it stands when the ListView asks. Each row's copy button gets a listener built from this
 * adapter and the record bound to that row.
 */
package com.dordavex.gamebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.ExchangeRecord;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 兑换记录适配器
 */
public class ExchangeLogAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The inflater comes from the application context, not from the activity that hosts the list.
     */
    public LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
    // 兑换记录构造参数
    private ArrayList items;
    // 剪切板管理
    ClipboardManager clipboard;

    /**
     * The list is kept by reference, not copied. It must hold ExchangeRecord objects, because
     * bindRecord casts each one, and changes show only after notifyDataSetChanged.
     */
    public ExchangeLogAdapter(ArrayList items) {
        this.items = items;
        // The clipboard is looked up once. Every CopyClickListener this adapter creates reads it
        // through the package-visible field.
        clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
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
        // The id is just the position, so an id does not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExchangeLogViewHolder holder;

        // Only a new row inflates the layout and looks up its views. A recycled row reuses the
        // holder kept in its tag.
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; parent is passed
            // only so the row's layout params are resolved.
            convertView = inflater.inflate(R.layout.item_recharge, parent, false);

            holder = new ExchangeLogViewHolder();
            holder.expandLayout = (LinearLayout) convertView.findViewById(R.id.expandable);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.header);
            holder.repointLayout = (LinearLayout) convertView.findViewById(R.id.ll_repoint);
            holder.codeLayout = (LinearLayout) convertView.findViewById(R.id.ll_code);
            holder.getModeLayout = (LinearLayout) convertView.findViewById(R.id.ll_getmode);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
            holder.numText = (TextView) convertView.findViewById(R.id.num_tv);
            holder.payTimeText = (TextView) convertView.findViewById(R.id.paytime_tv);

            holder.repointText = (TextView) convertView.findViewById(R.id.repoint_tv);
            holder.codeText = (TextView) convertView.findViewById(R.id.code_tv);
            holder.getModeText = (TextView) convertView.findViewById(R.id.getmode_tv);
            holder.copyButton = (Button) convertView.findViewById(R.id.btn_copy);

            convertView.setTag(holder);
        } else {
            // The cast holds because every row this ListView recycles was inflated above and
            // tagged with a holder.
            holder = (ExchangeLogViewHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike, so it has to set every view state an
        // earlier record may have left.
        bindRecord(holder, position);

        return convertView;
    }

    /**
     * i is the list position. The same index gives both the record here and the value getItemId
     * returns.
     */
    private void bindRecord(ExchangeLogViewHolder holder, final int i) {
        final ExchangeRecord item = (ExchangeRecord) items.get(i);
        // The three header texts are set on every bind, so a recycled row never keeps the previous
        // record's name, count or time.
        holder.nameText.setText(item.name);
        holder.numText.setText(item.num);
        holder.payTimeText.setText(item.exchangeTime);
        // Grey with alpha 216 out of 255 and 216 on each colour channel.
        holder.expandLayout.setBackgroundColor(Color.argb(216, 216, 216, 216));
        // A new listener on each bind makes copy use the record now shown, not the one the
        // recycled row held before.
        holder.copyButton.setOnClickListener(new CopyClickListener(this, item));
        // Matching is on string values. Type "1" shows points and code, and type "2" shows only
        // the getMode line.
        switch (item.type){
            // Only the values "1" and "2" are handled. For any other type no case matches, and the
            // three optional lines keep whatever visibility the row had before.
            case "1":
                holder.repointText.setText(item.requiredPoint);
                holder.codeText.setText(item.code);
                holder.repointLayout.setVisibility(View.VISIBLE);
                holder.codeLayout.setVisibility(View.VISIBLE);
                holder.getModeLayout.setVisibility(View.GONE);
                break;
            // Type "2" leaves repointText and codeText with their old text, but their layouts are
            // hidden, so that text is not seen.
            case "2":
                holder.getModeText.setText(item.getMode);
                holder.repointLayout.setVisibility(View.GONE);
                holder.codeLayout.setVisibility(View.GONE);
                holder.getModeLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * No view in this class registers the adapter as its listener, so this method does nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
