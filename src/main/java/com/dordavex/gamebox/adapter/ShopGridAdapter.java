/*
 * Fills a grid of GoodsInfo items from item_grid_shop cells and reuses cells through a
 * ShopGridViewHolder kept in each view's tag. bindShopItem shows the goods image, name, category
 * and point price. It also shows a percentage from num on both a vertical bar and a label, plus a
 * VIP badge chosen from the level string.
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
import com.dordavex.gamebox.data.GoodsInfo;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.view.VerticalProgressBar;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

public class ShopGridAdapter extends BaseAdapter implements View.OnClickListener {
    private boolean showProgress = false;
    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
    /**
     * Held by reference and cast to GoodsInfo for each cell; changes to the list need
     * notifyDataSetChanged before they appear.
     */
    private ArrayList items;

    public ShopGridAdapter(ArrayList items) {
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
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopGridViewHolder holder;

        // New cells are inflated and have their views looked up once; recycled cells take the
        // holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_shop, parent, false);

            holder = new ShopGridViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv);
            holder.vipIconView = (ImageView) convertView.findViewById(R.id.iv_vip);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.progressBar = (VerticalProgressBar) convertView.findViewById(R.id.pb_num);
            holder.numText = (TextView) convertView.findViewById(R.id.num_tv);
            convertView.setTag(holder);
        } else {
            holder = (ShopGridViewHolder) convertView.getTag();
        }

        bindShopItem(holder, position);

        return convertView;
    }

    private void bindShopItem(ShopGridViewHolder holder, int i) {
        GoodsInfo item = (GoodsInfo) items.get(i);
        // Images load through Universal Image Loader with the default icon options.
        ImageLoader.getInstance().displayImage(item.image, holder.iconView, DisplayOptions.defaultIconOptions);
        // The title view gets the goods name, and the name view gets its category name.
        holder.titleText.setText(item.name);
        holder.nameText.setText(item.catName);
        holder.priceText.setText(item.point);
        // num feeds both views: for example, num 60 puts the bar at 60 and the label at "60%".
        holder.progressBar.setProgress(item.num);
        holder.numText.setText(item.num + "%");
        // a recycled row may have had the icon hidden
        holder.vipIconView.setVisibility(View.VISIBLE);
        // Levels are matched as strings: "1" to "8" pick badges v1 to v8, and any other value,
        // such as "0", "9" or "", hides the badge. A null level makes this string switch throw
        // NullPointerException.
        switch (item.level){
            case "1":
                holder.vipIconView.setImageResource(R.mipmap.v1);
                break;
            case "2":
                holder.vipIconView.setImageResource(R.mipmap.v2);
                break;
            case "3":
                holder.vipIconView.setImageResource(R.mipmap.v3);
                break;
            case "4":
                holder.vipIconView.setImageResource(R.mipmap.v4);
                break;
            case "5":
                holder.vipIconView.setImageResource(R.mipmap.v5);
                break;
            case "6":
                holder.vipIconView.setImageResource(R.mipmap.v6);
                break;
            case "7":
                holder.vipIconView.setImageResource(R.mipmap.v7);
                break;
            case "8":
                holder.vipIconView.setImageResource(R.mipmap.v8);
                break;
            default:
                holder.vipIconView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
