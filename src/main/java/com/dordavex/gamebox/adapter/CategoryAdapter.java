/*
 * Feeds a list widget with one row per GameSummary. getView inflates item_category only when no
 * recycled row is offered, caches its icon, name and description views in a CategoryViewHolder
 * stored as the row's tag, and bindView then fills them from the item at that position. The list
 * given to the constructor is kept by reference, so callers that change it must notify the
 * adapter. Icons load through the shared ImageLoader with the default icon options.
 */
package com.dordavex.gamebox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.GameSummary;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 分类列表适配器
 */
public class CategoryAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    /**
     * Every element is cast to GameSummary in bindView, so any other type throws
     * ClassCastException there.
     */
    private ArrayList items;

    public CategoryAdapter(ArrayList items) {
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
        // The position doubles as the id, so ids change when items are inserted, removed or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category, parent, false);
            viewHolder = new CategoryViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set when it was inflated, so findViewById
            // is not repeated.
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    private void bindView(CategoryViewHolder holder, int position) {
        GameSummary info = (GameSummary) items.get(position);

        ImageLoader.getInstance().displayImage(info.icon, holder.icon, DisplayOptions.defaultIconOptions);
        holder.name.setText(info.name);
        holder.desc.setText(info.desc);

    }

}
