/*
 * Fills a grid of GiftItem entries from item_grid_shoptimer cells and reuses cells through a
 * ShopTimerViewHolder tag. Each cell shows the item's image and name. Its state decides whether
 * the exchange label, the percentage text and the vertical bar appear.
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
import com.dordavex.gamebox.data.GiftItem;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.view.VerticalProgressBar;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 时段秒杀适配器
 */
public class ShopTimerGridAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
    /**
     * Held by reference, and each element is cast to GiftItem when its cell binds.
     */
    private ArrayList items;

    public ShopTimerGridAdapter(ArrayList items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopTimerViewHolder holder;

        // Only new cells are inflated and have their views looked up; recycled cells reuse the
        // holder in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_shoptimer, parent, false);

            holder = new ShopTimerViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.exchangeText = (TextView) convertView.findViewById(R.id.tv_exchange);
            holder.numText = (TextView) convertView.findViewById(R.id.num_tv);
            holder.progressBar = (VerticalProgressBar) convertView.findViewById(R.id.pb_num);
            convertView.setTag(holder);
        } else {
            holder = (ShopTimerViewHolder) convertView.getTag();
        }

        bindTimerItem(holder, position);

        return convertView;
    }

    private void bindTimerItem(ShopTimerViewHolder holder, int i) {
        GiftItem item = (GiftItem) items.get(i);
        // Images load through Universal Image Loader with the default icon options.
        ImageLoader.getInstance().displayImage(item.image, holder.iconView, DisplayOptions.defaultIconOptions);
        holder.nameText.setText(item.name);
        // Each handled state sets the visibility of all three views, since a recycled cell may
        // carry another item's state.
        switch (item.state) {
            case 1:
                // INVISIBLE rather than GONE keeps the hidden views' space in the layout.
                holder.exchangeText.setVisibility(View.INVISIBLE);
                holder.numText.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.exchangeText.setVisibility(View.VISIBLE);
                holder.numText.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                // number feeds both the label and the bar: for example, 80 shows "80%" with the
                // bar at 80.
                holder.numText.setText(item.number + "%");
                holder.progressBar.setProgress(item.number);
                break;
            case 3:
                // State 3 hides the same three views as state 1.
                holder.exchangeText.setVisibility(View.INVISIBLE);
                holder.numText.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
