/*
 * Binds NoticeInfo items to item_strategy rows of two text views, title and concat, with the
 * item's content copied into concat. getView inflates only when no recycled row is offered and
 * keeps the views in a StrategyViewHolder on the row's tag. bindView sets both texts on every
 * call, so a reused row never keeps an earlier item's text. onClick has no effect.
 */
package com.dordavex.gamebox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.NoticeInfo;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 攻略列表适配器
 */
public class StrategyAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    /**
     * Kept by reference, and every element must be a NoticeInfo or bindView throws
     * ClassCastException.
     */
    private ArrayList items;

    public StrategyAdapter(ArrayList items) {
        super();
        this.items = items;
        inflater = LayoutInflater.from(MyApplication.getInstance());
    }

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
        // The position doubles as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StrategyViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_strategy, parent, false);
            viewHolder = new StrategyViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);

            viewHolder.concat = (TextView) convertView.findViewById(R.id.tv_concat);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StrategyViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    private void bindView(StrategyViewHolder holder, int position) {
        NoticeInfo info = (NoticeInfo) items.get(position);
        holder.title.setText(info.title);
        holder.concat.setText(info.content);
    }

}
