/*
 * Lists new games as item_new_game rows that show either a download button or a MyProgress bar,
 * never both. bindView chooses between them from info.downloadUrl and info.state. The button
 * carries its row position as a tag, so onClick can look up the GameInfo and pass it to
 * DownloadPaths.startDownload with the constant 1. Views are recycled through a NewGameViewHolder
 * kept on the row's tag.
 */
package com.dordavex.gamebox.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.support.DownloadPaths;
import com.dordavex.gamebox.view.MyProgress;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 最新游戏列表适配器
 */
public class NewGameAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private ArrayList items;

    public NewGameAdapter(ArrayList items) {
        super();
        this.items = items;
        inflater = LayoutInflater.from(MyApplication.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_download:
                // The tag is written in bindView only when downloadUrl is non-empty, and only that
                // case leaves the button visible and clickable.
                int position = (Integer) v.getTag();
                GameInfo info = (GameInfo) items.get(position);
                DownloadPaths.startDownload(info, 1);
                break;
        }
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
        NewGameViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_new_game, parent, false);
            viewHolder = new NewGameViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.download = (TextView) convertView.findViewById(R.id.tv_download);
            viewHolder.progress = (MyProgress) convertView.findViewById(R.id.tv_pertent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewGameViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    private void bindView(NewGameViewHolder holder, int position) {
        GameInfo info = (GameInfo) items.get(position);

        ImageLoader.getInstance().displayImage(info.icon, holder.icon, DisplayOptions.defaultIconOptions);
        holder.name.setText(info.name);
        // TextUtils.isEmpty treats both null and an empty URL as missing. Such a row hides both
        // the button and the progress view, so it offers no download.
        if (!TextUtils.isEmpty(info.downloadUrl)) {
            holder.download.setVisibility(View.VISIBLE);
            holder.download.setTag(position);
            holder.download.setOnClickListener(this);

            // 状态为 0、-3、1、2 时显示按钮，其余状态显示进度
            if (info.state == 0 || -3 == info.state || 1 == info.state || 2 == info.state) {
                GameInfo.setButtonState(info.state, holder.download);
                // Hidden explicitly because a recycled row may still show progress from a previous
                // item.
                holder.progress.setVisibility(View.GONE);
                holder.download.setVisibility(View.VISIBLE);
            } else {
                // For example, state 3 or -1 reaches this branch, and a downloadPercent of 40 is
                // then shown on the MyProgress view instead of the button.
                holder.download.setVisibility(View.GONE);

                holder.progress.setVisibility(View.VISIBLE);
                holder.progress.setProgress(info.downloadPercent);
            }
        } else {
            holder.download.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);
        }
    }

}
