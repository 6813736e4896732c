/*
 * Supplies the saved-account popup list, with one row per entry in LoginActivity.usernames. Each
 * row is a list_item layout whose tv_content shows the username. Rows are recycled through
 * AccountViewHolder, so a reused view skips findViewById.
 */
package com.dordavex.gamebox.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordavex.gameinfo.R;

class AccountListAdapter extends BaseAdapter {
    final LoginActivity activity;

    AccountListAdapter(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public int getCount() {
        return activity.usernames.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; row data is read straight from activity.usernames by position, as
        // AccountItemClickListener also does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(
                    activity.getApplicationContext(), R.layout.list_item, null);
            holder = new AccountViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }
        holder.text.setText((String) activity.usernames.get(position));
        return convertView;
    }
}
