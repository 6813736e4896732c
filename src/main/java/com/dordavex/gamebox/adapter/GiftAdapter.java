/*
 * Lists LotteryInfo gifts in recycled item_gift rows and runs the claim flow from each row's
 * button. If no user is signed in, a tap opens LoginActivity. Otherwise the button is disabled and
 * requestGift subscribes a GiftDrawSubscriber to a GiftRequestOnSubscribe, which posts on an io
 * thread and delivers its result on the main thread. Each subscription joins draws, so
 * unsubscribe() ends every pending draw. After that, RxJava's CompositeSubscription unsubscribes
 * anything added to it at once.
 */
package com.dordavex.gamebox.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.activity.LoginActivity;
import com.dordavex.gamebox.data.LotteryInfo;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.view.GiftCodeDialog;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 礼包列表适配器
 */
public class GiftAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
    /**
     * Held by reference, and each element is cast to LotteryInfo as its row binds; the position
     * tags on the buttons index into this list.
     */
    private ArrayList items;
    private Activity activity;
    /**
     * One dialog is shared by every draw; it is package-private so GiftDrawSubscriber can set its
     * code and show it.
     */
    GiftCodeDialog dialog;
    /**
     * The draw requests in flight; the owning fragment ends them in onDestroyView, so a late reply
     * shows no dialog on a finished activity.
     */
    private final CompositeSubscription draws = new CompositeSubscription();

    public GiftAdapter(ArrayList items, Activity activity) {
        this.items = items;
        this.activity = activity;
        dialog = new GiftCodeDialog(activity);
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
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder holder;

        // Only fresh rows are inflated and have their views looked up; recycled rows reuse the
        // holder kept in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift, parent, false);

            holder = new GiftViewHolder();
            holder.recommendText = (TextView) convertView.findViewById(R.id.tv_recom);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.lastNumText = (TextView) convertView.findViewById(R.id.tv_last_num);
            holder.getButton = (TextView) convertView.findViewById(R.id.tv_get);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_num);

            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }

        bindGift(holder, position);

        return convertView;
    }

    private void bindGift(GiftViewHolder holder, int i) {
        LotteryInfo item = (LotteryInfo) items.get(i);
        ImageLoader.getInstance().displayImage(item.icon, holder.iconView, DisplayOptions.defaultIconOptions);
        holder.nameText.setText(item.title);
        holder.descText.setText(item.description);
        // lastNum drives both the text and the bar: for example, 35 gives "剩余35%" and a progress
        // of 35.
        holder.lastNumText.setText("剩余" + item.lastNum + "%");
        holder.progressBar.setProgress(item.lastNum);
        // Both branches set visibility because a recycled row may still carry the badge state of
        // another gift.
        if (item.isRecommend == 1) {
            holder.recommendText.setVisibility(View.VISIBLE);
        } else {
            holder.recommendText.setVisibility(View.GONE);
        }

        // For a drawn gift, setEnabled(false) alone blocks taps. The tag and listener left from an
        // earlier binding of this row stay in place but do not fire on touch.
        if (item.isDraw) {
            holder.getButton.setText("已领取");
            holder.getButton.setEnabled(false);
        } else {
            // Re-enabled here because the row may arrive disabled, either from a drawn gift or
            // from onClick.
            holder.getButton.setEnabled(true);
            holder.getButton.setText("领取");
            // onClick reads this position tag to find which gift was tapped.
            holder.getButton.setTag(i);
            holder.getButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get) {
            // Without a user, the button stays enabled and no request is sent.
            if (MyApplication.getInstance().getUserInfo() == null) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                int position = (int) v.getTag();
                LotteryInfo gift = (LotteryInfo) items.get(position);
                // Disabled until the reply, so one tap sends one draw; a failure rebinds the row.
                v.setEnabled(false);
                requestGift(gift);
            }
        }

    }

    private void requestGift(LotteryInfo gift) {
        // Delivery moves to the main thread because GiftDrawSubscriber rebinds the list and shows
        // the dialog.
        draws.add(createGiftObservable(gift.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GiftDrawSubscriber(this, gift)));
    }

    public void unsubscribe() {
        draws.unsubscribe();
    }


    private static Observable createGiftObservable(int id) {
        // subscribeOn(io) makes each subscription run GiftRequestOnSubscribe.call on an io
        // scheduler thread rather than the main thread.
        return Observable.create(new GiftRequestOnSubscribe(id)).subscribeOn(Schedulers.io());
    }

}
