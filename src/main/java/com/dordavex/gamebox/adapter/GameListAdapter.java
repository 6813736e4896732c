/*
 * Shows the game ranking list. Each item_rankings row gets the game's icon, name, download count
 * and size, and description. Depending on the game's download state, the row then shows either the
 * concat line or a progress bar. A press on a row's download button comes back to this adapter's
 * onClick. That method finds the game by the position stored in the button's tag and hands it to
 * DownloadPaths.startDownload with source 2.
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
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.support.DownloadPaths;
import com.dordavex.gamebox.view.MyProgress;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 排行榜列表适配器
 */
public class GameListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private ArrayList items;

    public GameListAdapter(ArrayList items) {
        super();
        this.items = items;
        inflater = LayoutInflater.from(MyApplication.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_download:
                // The tag is set again on every bind, so it holds the position of the game the row
                // shows now, not the first game this recycled row showed.
                int position = (Integer) v.getTag();
                GameInfo info = (GameInfo) items.get(position);
                // startDownload changes state on the same GameInfo object this list holds, so the
                // next bind of this row reflects the new state.
                DownloadPaths.startDownload(info, 2);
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
        RankingsViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_rankings, parent, false);
            viewHolder = new RankingsViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.concat = (TextView) convertView.findViewById(R.id.tv_concat);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            viewHolder.download = (TextView) convertView.findViewById(R.id.tv_download);
            viewHolder.progress = (MyProgress) convertView.findViewById(R.id.pb_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RankingsViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    private void bindView(RankingsViewHolder holder, int position) {
        GameInfo info = (GameInfo) items.get(position);

        ImageLoader.getInstance().displayImage(info.icon, holder.icon, DisplayOptions.defaultIconOptions);
        holder.name.setText(info.name);
        // For example, download "5000" and size "12M" produce 大于5000人下载|12M.
        holder.concat.setText("大于" + info.download + "人下载" + "|" + info.size);
        holder.desc.setText(info.desc);

        holder.download.setTag(position);
        // One listener, the adapter itself, serves every row's button.
        holder.download.setOnClickListener(this);
        // 状态为 0、-3、1、2 时显示按钮，其余状态显示进度
        if (info.state == 0 || -3 == info.state || 1 == info.state || 2 == info.state) {
            GameInfo.setButtonState(info.state, holder.download);
            holder.progress.setVisibility(View.GONE);
            holder.concat.setVisibility(View.VISIBLE);
        } else {
            // Any other state, such as -1 or -2, shows the progress bar at downloadPercent and
            // hides the download-count line.
            holder.progress.setVisibility(View.VISIBLE);
            holder.concat.setVisibility(View.GONE);
            holder.progress.setProgress(info.downloadPercent);
        }
        // This runs for every state, so the button text follows the state even while the progress
        // bar is shown.
        GameInfo.setButtonState(info.state, holder.download);
    }

}
