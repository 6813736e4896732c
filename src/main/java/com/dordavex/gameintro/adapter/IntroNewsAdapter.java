/*
 * Feeds a list of Article objects to a list view, one intro_news_item row per item with title,
 * description and an image loaded by Universal Image Loader. Rows are recycled: a new row's views
 * are looked up once and stored in a NewsViewHolder tag, and bindView refills them for every
 * position. The list is kept by reference, so the caller owns it and must call
 * notifyDataSetChanged after changing it.
 */
package com.dordavex.gameintro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gameinfo.R;
import com.dordavex.gameintro.article2.Article;

import java.util.ArrayList;

public class IntroNewsAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList items;
    private LayoutInflater inflater;

    public IntroNewsAdapter(ArrayList items){
        // Uses the application context, so the adapter needs no activity to inflate rows.
        inflater = LayoutInflater.from(MyApplication.getInstance());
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (convertView == null) {
            // Passing the parent with false applies the parent's layout params without attaching
            // the row; the list view attaches it.
            convertView = inflater.inflate(R.layout.intro_news_item, parent, false);
            holder = new NewsViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            holder.contentView = (TextView) convertView.findViewById(R.id.content_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.intro_iv);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder; the cast assumes every row came from this
            // adapter.
            holder = (NewsViewHolder) convertView.getTag();
        }
        bindView(holder, position);

        return convertView;
    }
    private void bindView(NewsViewHolder holder,int position){
        Article article = (Article) items.get(position);
        holder.titleView.setText(article.title);
        holder.contentView.setText(article.description);
        // The row's ImageView is passed on every bind, so a recycled row is re-targeted to this
        // article's imageUrl, using the default icon options.
        ImageLoader.getInstance().displayImage(article.imageUrl,holder.imageView, DisplayOptions.defaultIconOptions);
    }

    @Override
    public void onClick(View v) {

    }
}
