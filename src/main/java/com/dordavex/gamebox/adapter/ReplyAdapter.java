/*
 * Shows ReplyInfo replies in item_reply rows, each with the user name, reply time and content.
 * getView inflates a row only when none is offered for recycling and keeps its views in a
 * ReplyViewHolder tag. bindReply fills all three texts on every call, so recycled rows show no
 * stale text.
 */
package com.dordavex.gamebox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.ReplyInfo;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 回复列表的适配器
 */
public class ReplyAdapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Held by reference, and each element is cast to ReplyInfo; an element of another type throws
     * ClassCastException when its row binds.
     */
    private ArrayList items;
    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());

    public ReplyAdapter(ArrayList items) {
        this.items = items;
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
        // Positions double as ids, so an id names a different reply once the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder;

        if (convertView == null) {
            // Inflated against the parent but not attached to it, because the list adds the row
            // itself.
            convertView = inflater.inflate(R.layout.item_reply, parent, false);

            holder = new ReplyViewHolder();
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }

        bindReply(holder, position);

        return convertView;
    }

    private void bindReply(ReplyViewHolder holder, int i) {
        ReplyInfo info = (ReplyInfo) items.get(i);
        holder.nameText.setText(info.username);
        holder.timeText.setText(info.replyTime);
        holder.contentText.setText(info.content);
    }

    @Override
    public void onClick(View v) {

    }
}
