/*
 * Adapts a caller-owned list of Article objects to text-only secondpage_item_news rows showing
 * title and description. A row is inflated only when none can be recycled; its views are kept in a
 * SecondViewHolder tag, and bindView refills them for each position. Item ids equal positions, and
 * getItem casts nothing, so callers cast the result to Article.
 */
package com.dordavex.gameintro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gameinfo.R;
import com.dordavex.gameintro.article2.Article;

import java.util.ArrayList;

public class SecondNewsAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private ArrayList items;

    public SecondNewsAdapter(ArrayList items){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecondViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.secondpage_item_news, parent, false);
            holder = new SecondViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            // Tagging before contentView is assigned still works, because the tag holds the holder
            // object itself and later field writes are seen through it.
            convertView.setTag(holder);
            holder.contentView = (TextView) convertView.findViewById(R.id.content_tv);
        }else{
            holder = (SecondViewHolder) convertView.getTag();
        }
        bindView(holder,position);
        return convertView;
    }
    private void bindView(SecondViewHolder holder,int position){
        // A recycled row keeps the old text until these calls overwrite both fields.
        Article article = (Article) items.get(position);
        holder.titleView.setText(article.title);
        holder.contentView.setText(article.description);
    }

    @Override
    public void onClick(View v) {

    }
}
