/*
 * Binds MessageInfo items to item_forum_news rows showing a title, a time string and a marker
 * image. getView inflates a row only when none is recycled and caches the three views in a
 * ForumNewsViewHolder on the row's tag. bindView copies title and time as given and sets the
 * marker from isNew. Clicks are not handled here.
 */
package com.dordavex.gamebox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.MessageInfo;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 论坛最新列表适配器
 */
public class ForumNewsAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private ArrayList items;

    public ForumNewsAdapter(ArrayList items) {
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
        // The position is reused as the id, so ids do not stay with an item when the list changes
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumNewsViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_forum_news, parent, false);
            viewHolder = new ForumNewsViewHolder();
            viewHolder.mark = (ImageView) convertView.findViewById(R.id.iv_mark);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ForumNewsViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    private void bindView(ForumNewsViewHolder holder, int position) {
        MessageInfo info = (MessageInfo) items.get(position);
        holder.title.setText(info.title);
        holder.time.setText(info.time);
        // Visibility is set on both branches, so a recycled row never keeps a marker from its
        // previous item. Only an isNew of exactly 1 shows the marker, so 0, 2 or -1 all hide it.
        holder.mark.setVisibility(info.isNew == 1 ? View.VISIBLE : View.GONE);
    }

}
