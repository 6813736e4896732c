/*
 * Binds GameInfo search results to RecyclerView rows inflated from item_search_rclv. createHolder
 * hands the current click listener to each new SearchViewHolder, so setOnItemClickListener must
 * run before holders are created. Holders built earlier keep the listener they were given.
 */
package com.dordavex.gamebox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gameinfo.R;

import java.util.List;

/**
 * 搜索列表适配器
 */
public class SearchAdapter extends RecyclerView.Adapter {
    private OnItemClickListener listener;

    private List items;

    /**
     * Held by reference, and elements are cast to GameInfo when bound.
     */
    public SearchAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder makes only SearchViewHolder instances, whatever the
        // view type.
        bindHolder((SearchViewHolder) holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(SearchViewHolder holder, final int position) {
        // The icon is loaded through Universal Image Loader with the default icon options.
        final GameInfo info = (GameInfo) items.get(position);
        ImageLoader.getInstance().displayImage(info.icon, holder.iconView, DisplayOptions.defaultIconOptions);
        holder.nameText.setText(info.name);
        // The bound GameInfo is stored as the tag of holder.itemView, so code holding that view can read
        // the game back.
        holder.itemView.setTag(info);
    }

    public SearchViewHolder createHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_rclv, parent,
                false);
        return new SearchViewHolder(itemView, listener);
    }
}
