/*
 * Shows in-progress downloads as item_downloading rows with an icon, a name, a progress text, a
 * ProgressBar and a download button. Each bind fills the text through GameInfo.setProgressText and
 * the bar from info.downloadPercent. It then wires the button as the finished list does: the
 * position goes into the button's tag, and onClick passes the matching GameInfo to
 * DownloadPaths.startDownload with the constant 7. Within this adapter, progress is written only
 * in bindView, so new values appear only when rows are bound again.
 */
package com.dordavex.gamebox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.support.DownloadPaths;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

public class DownloadingAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private ArrayList items;

    public DownloadingAdapter(ArrayList items) {
        super();
        this.items = items;
        inflater = LayoutInflater.from(MyApplication.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_download:
                // The position comes from the tag set in bindView, so it is the row's current
                // position, not the one it had when inflated.
                int position = (Integer) v.getTag();
                GameInfo info = (GameInfo) items.get(position);
                DownloadPaths.startDownload(info, 7);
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
        DownloadingViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_downloading, parent, false);
            viewHolder = new DownloadingViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.concat = (TextView) convertView.findViewById(R.id.tv_concat);
            viewHolder.progress = (ProgressBar) convertView.findViewById(R.id.pb_num);
            viewHolder.download = (TextView) convertView.findViewById(R.id.tv_download);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DownloadingViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    private void bindView(DownloadingViewHolder holder, int position) {
        GameInfo info = (GameInfo) items.get(position);

        ImageLoader.getInstance().displayImage(info.icon, holder.icon, DisplayOptions.defaultIconOptions);
        holder.name.setText(info.name);

        GameInfo.setProgressText(info, holder.concat);
        // The percentage is passed unscaled, so it must already be in the bar's range; ProgressBar
        // clamps values outside it.
        holder.progress.setProgress(info.downloadPercent);

        // Reset on every bind because the button is recycled across positions.
        holder.download.setTag(position);
        holder.download.setOnClickListener(this);
        GameInfo.setButtonState(info.state, holder.download);
    }

}
