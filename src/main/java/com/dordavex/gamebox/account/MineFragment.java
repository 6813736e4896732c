/*
 * Builds the account page: user name, avatar, currency counts, VIP level and red-dot badges, plus
 * a click handler for each row. onViewCreated works in order: initViews wires the views and
 * provisional listeners, the two SharedPreferences are opened, a local broadcast receiver for
 * login and data actions is registered, and loadBadges starts the first background fetch.
 * Background work runs on the io scheduler and is observed on the main thread. showAccountCounts
 * and showUpdateBadge take an AccountCounts result and swap the provisional row listeners for
 * their final ones. The avatar follows a separate thread-and-handler path, and many fields are
 * package-private because helper classes in this package read them directly.
 */
package com.dordavex.gamebox.account;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.api.AssetConfig;
import com.dordavex.gamebox.data.AccountCounts;
import com.dordavex.gamebox.support.PreferenceUtil;
import com.dordavex.gamebox.view.UpdateDialog;
import com.dordavex.gameinfo.R;

import java.io.File;
import java.util.Properties;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineFragment extends BaseFragment {

    private LinearLayout mailLayout;
    private LinearLayout vipLayout;
    private LinearLayout recordLayout;
    private LinearLayout accountLayout;
    private LinearLayout updateLayout;
    private LinearLayout platformLayout;
    private RelativeLayout rebateLayout;
    private RelativeLayout payLayout;
    private ImageView gxPointIv;
    private ImageView platformPointIv;

    private UserStateReceiver receiver;
    private LocalBroadcastManager broadcastManager;

    private static final File avatarFile = new File(Environment.getExternalStorageDirectory() + "/demoapp/gameBox/image/header.jpg");

    static Properties properties = new Properties();
    /**
     * Written by AvatarLoadThread on its worker thread and read by AvatarHandler on the main
     * thread after message 1.
     */
    Bitmap avatarBitmap;
    BadgeView mailBadge, gxPointBadge;
    private BadgeView platformBadge;
    /**
     * accountPrefs and giftPrefs are static and reassigned in each onViewCreated; updateVipLevel
     * reads accountPrefs, so it must not run before the first onViewCreated.
     */
    static SharedPreferences accountPrefs;
    static SharedPreferences giftPrefs;
    TextView nameView, nickView, coinView, goldView, pointView, idView;
    TextView mailView;
    UpdateDialog updateDialog;
    ImageView headView, vipIv,shopPointIv,vipPointView;

    /**
     * Must run after onCreateView because every lookup goes through getView(). The listeners set
     * here on the update, mail and account rows are provisional; showUpdateBadge and
     * showAccountCounts replace them.
     */
    private void initViews() {
        updateDialog = new UpdateDialog(getActivity());
        vipIv = (ImageView) getView().findViewById(R.id.vip_iv);
        headView = (ImageView) getView().findViewById(R.id.iv_head);
        nameView = (TextView) getView().findViewById(R.id.tv_name);
        idView = (TextView) getView().findViewById(R.id.tv_id);
        nickView = (TextView) getView().findViewById(R.id.nick_tv);
        gxPointIv = (ImageView)getView().findViewById(R.id.gxpoint_iv);
        platformPointIv=(ImageView)getView().findViewById(R.id.pingtaipoint_iv);
        mailView = (TextView) getView().findViewById(R.id.mail_tv);
        mailLayout = (LinearLayout) getView().findViewById(R.id.ll_mail);
        vipLayout = (LinearLayout) getView().findViewById(R.id.ll_Vip);
        platformLayout = (LinearLayout) getView().findViewById(R.id.ll_pingtai);
        rebateLayout = (RelativeLayout) getView().findViewById(R.id.ll_fanli);
        accountLayout = (LinearLayout) getView().findViewById(R.id.ll_accountnumber);
        recordLayout = (LinearLayout) getView().findViewById(R.id.ll_countrecord);
        updateLayout = (LinearLayout) getView().findViewById(R.id.layout_check_update);
        coinView = (TextView) getView().findViewById(R.id.tv_coin);
        goldView = (TextView) getView().findViewById(R.id.tv_gold);
        pointView = (TextView) getView().findViewById(R.id.tv_point);
        shopPointIv =(ImageView)getView().findViewById(R.id.shoppoint_iv);
        vipPointView =(ImageView)getView().findViewById(R.id.vippoint_iv);
        // Badges are only created here; they are shown later by explicit show() calls once counts
        // arrive.
        mailBadge = new BadgeView(getActivity(), mailView);
        gxPointBadge = new BadgeView(getActivity(), gxPointIv);
        platformBadge = new BadgeView(getActivity(), platformPointIv);
        payLayout = (RelativeLayout) getView().findViewById(R.id.ll_pay);
        payLayout.setOnClickListener(new MinePayClickListener(this));

        getView().findViewById(R.id.layout_user).setOnClickListener(
                new AccountClickListener(this));
        recordLayout.setOnClickListener(new CountClickListener(this));
        vipLayout.setOnClickListener(new MineVipClickListener(this));
        LinearLayout shopLayout = (LinearLayout) getView().findViewById(R.id.ll_shop);
        RelativeLayout boxLayout = (RelativeLayout) getView().findViewById(R.id.section_recent_gift);
        RelativeLayout gameLayout = (RelativeLayout) getView().findViewById(R.id.section_recent_game);
        // The logged-out state shows zero counts, hides the nickname and uses the default head
        // image; the logged-in branch below fills in the real values.
        if (MyApplication.getInstance().getUserInfo() == null) {
            coinView.setText("0");
            goldView.setText("0");
            pointView.setText("0");
            nickView.setVisibility(View.INVISIBLE);
            headView.setImageResource(R.mipmap.head_default);
        }
        updateLayout.setOnClickListener(new RefreshClickListener(this));
        platformLayout.setOnClickListener(new SelectActiveClickListener(this));
        rebateLayout.setOnClickListener(new ComingSoonClickListener(this));
        mailLayout.setOnClickListener(new InitialMailClickListener(this));
        accountLayout.setOnClickListener(new InitialNumberIntroClickListener(this));
        getView().findViewById(R.id.layout_settings).setOnClickListener(new SettingClickListener(this));
        shopLayout.setOnClickListener(new MineShopClickListener(this));
        boxLayout.setOnClickListener(new MineBoxNumberClickListener(this));
        gameLayout.setOnClickListener(new BindAccountClickListener(this));

        // Falls back to username when nickname is null or still equals the fixed unset
        // placeholder.
        if (MyApplication.getInstance().getUserInfo() != null) {
            String realName = MyApplication.getInstance().getUserInfo().nickname;
            if (realName == null || realName.equals("尚未设置昵称")) {
                realName = MyApplication.getInstance().getUserInfo().username;
            }
            nameView.setText(realName);
            loadAvatar();
            // bundMobile is a string flag: "0" shows the unbound-phone warning, "1" clears the
            // text, and any other value, including the empty default, leaves idView as the layout
            // set it.
            switch ((String) PreferenceUtil.get("bundMobile", "")){
                case "0":
                    idView.setText("尚未绑定手机,可能存在风险");
                    break;
                case"1":
                    idView.setText("");
                    break;
            }
        }
    }
    /**
     * Loads AssetConfig and passes the result to UpdateCheckSubscriber on the main thread;
     * RefreshBadgeListener calls this on each tap of the update row.
     */
    final void checkUpdate(){
        AssetConfig.load().observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateCheckSubscriber(this));
    }

    /**
     * The null check makes a second call, or one made before onViewCreated, do nothing.
     */
    private void unregisterReceiver(){
        if (receiver != null){
            broadcastManager.unregisterReceiver(receiver);
            receiver = null;
        }
    }
    /**
     * Reads the stored avatar URL under the key avtar and downloads it on a new thread;
     * AvatarLoadThread skips any URL without an image extension.
     */
    final void loadAvatar() {
        String url = (String) PreferenceUtil.get("avtar", "");
        if (url != null) {
            // A new handler and thread are created per call, so repeated calls can overlap and the
            // last download to post its message decides the shown image.
            AvatarHandler handler = new AvatarHandler(this);
            new AvatarLoadThread(this, url, handler).start();
        }
    }

    /**
     * Maps the stored level strings "1" to "9" onto the matching badge image; any other value,
     * including the empty default, hides the VIP icon. For example, level "3" shows v3 while "10"
     * hides it.
     */
    final void updateVipLevel(){
        String level = accountPrefs.getString("level", "");
        vipIv.setVisibility(View.VISIBLE);
        switch (level) {
            case "1":
                vipIv.setImageResource(R.mipmap.v1);
                break;
            case "2":
                vipIv.setImageResource(R.mipmap.v2);
                break;
            case "3":
                vipIv.setImageResource(R.mipmap.v3);
                break;
            case "4":
                vipIv.setImageResource(R.mipmap.v4);
                break;
            case "5":
                vipIv.setImageResource(R.mipmap.v5);
                break;
            case "6":
                vipIv.setImageResource(R.mipmap.v6);
                break;
            case "7":
                vipIv.setImageResource(R.mipmap.v7);
                break;
            case "8":
                vipIv.setImageResource(R.mipmap.v8);
                break;
            case "9":
                vipIv.setImageResource(R.mipmap.v9);
                break;
            default:
                vipIv.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Runs RecentAccountSource on the io scheduler and delivers its result to PointsSubscriber on
     * the main thread.
     */
    final void loadBadges() {
        createBadgeObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PointsSubscriber(this));
    }
    private static Observable createBadgeObservable() {
        return Observable.create(new RecentAccountSource())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same pattern as loadBadges, with PointPageSource feeding GiftStatusSubscriber.
     */
    final void loadAccountStatus(){
        createAccountStatusObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(
                new GiftStatusSubscriber(this));
    }
    private static Observable createAccountStatusObservable(){
      return Observable.create(new PointPageSource()).subscribeOn(Schedulers.io());
    }

    /**
     * Shows the update dot only when version is 1. The listener is replaced in every case, so
     * the next tap refreshes and hides the dot.
     */
    final void showUpdateBadge(AccountCounts counts) {
        if (counts.version == 1) {
            gxPointBadge.setBackgroundResource(R.mipmap.dot);
            gxPointBadge.show();
        }
        updateLayout.setOnClickListener(new RefreshBadgeListener(this));
    }

    /**
     * Logged-out users see zeros regardless of counts. The platform dot shows only when haveAct is
     * 1, and the mail badge only when emailNum is nonzero; for example, emailNum 3 shows "3". No
     * badge is hidden here, so a dot stays until something else hides it.
     */
    final void showAccountCounts(AccountCounts counts) {
        if (counts.haveAct == 1) {
            platformBadge.setBackgroundResource(R.mipmap.dot);
            platformBadge.show();
        }
        if (MyApplication.getInstance().getUserInfo() == null) {
            coinView.setText("0");
            goldView.setText("0");
            pointView.setText("0");
        } else {
            coinView.setText("" + counts.ptb);
            goldView.setText("" + counts.zb);
            pointView.setText("" + counts.point);
        }
        accountLayout.setOnClickListener(new NumberIntroClickListener(this));
        // Logged-out users also lose the mail label here, so no unread badge is shown for them.
        if (MyApplication.getInstance().getUserInfo() == null) {
            mailView.setVisibility(View.INVISIBLE);
            coinView.setText("0");
            goldView.setText("0");
            pointView.setText("0");
        } else if (counts.emailNum != 0) {
            mailBadge.setText("" + counts.emailNum);
            mailBadge.setTextSize(8.5F);
            mailBadge.show();
        }
        // MailClickListener replaces the initial mail listener and checks login state on every
        // tap.
        mailLayout.setOnClickListener(new MailClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews();

        // Both preference files are opened after initViews, so nothing reached from initViews may
        // read them.
        accountPrefs = this.getActivity().getSharedPreferences("account",
                this.getActivity().MODE_PRIVATE);
        giftPrefs = this.getActivity().getSharedPreferences("gifiss",
                this.getActivity().MODE_PRIVATE);

        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        receiver = new UserStateReceiver(this);
        // UserStateReceiver handles these actions. It is registered here and removed in
        // onDestroyView through unregisterReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("logout");
        filter.addAction("get_gift");
        filter.addAction("play_game");
        filter.addAction("refresh_data");
        filter.addAction("shoppoint_iv");
        broadcastManager.registerReceiver(receiver,filter);

        // Starts the first count fetch once the views, preferences and receiver are in place.
        this.loadBadges();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so a recreated view registers a fresh
        // receiver without leaving the old one attached.
        this.unregisterReceiver();
    }
}
