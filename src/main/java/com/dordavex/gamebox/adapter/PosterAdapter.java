/*
 * Supplies a RecyclerView with one item_poster view per image URL string in the list, loading each
 * through ImageLoader with the noIconOptions display options. The RecyclerView creates
 * IconViewHolder instances through onCreateViewHolder and rebinds them by position. A holder
 * reused for another URL starts a new load into the same ImageView.
 */
package com.dordavex.gamebox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 图片列表适配器
 */
public class PosterAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private ArrayList items;

    public PosterAdapter(ArrayList items) {
        super();
        this.items = items;
        inflater = LayoutInflater.from(MyApplication.getInstance());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_poster, parent, false);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconViewHolder viewHolder = (IconViewHolder) holder;
        // Every element must be a String; any other type throws ClassCastException here.
        String url = (String) items.get(position);

        ImageLoader.getInstance().displayImage(url, viewHolder.icon, DisplayOptions.noIconOptions);
    }

}
