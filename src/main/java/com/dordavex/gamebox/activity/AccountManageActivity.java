/*
 * Shows the signed-in user's profile and balances. onCreate first stores the "account" preferences
 * in the static accountPrefs, because initViews and bindUserInfo both read from it. It then
 * registers LogoutReceiver for the "refresh_data" and "logout" local broadcasts and calls
 * loadUserInfo; AccountDataSubscriber receives that result on the main thread, and bindUserInfo
 * fills the profile fields from it. The avatar is fetched on its own AvatarLoadThread, which
 * reports through an AccountAvatarHandler. onDestroy removes the receiver.
 */
package com.dordavex.gamebox.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.UserProfile;
import com.dordavex.gamebox.support.PreferenceUtil;
import com.dordavex.gamebox.view.LogoutDialog;
import com.dordavex.gameinfo.R;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountManageActivity extends BaseActivity {

    /**
     * Built once when the class loads, from the external storage root plus a fixed relative path.
     */
    private static final File AVATAR_FILE = new File(
            Environment.getExternalStorageDirectory()
                    + "/exampleapp/gameBox/image/header.jpg");
    private LinearLayout nicknameLayout;
    private LinearLayout settingLayout;
    private LinearLayout faceImageLayout;//上传头像

    private TextView userText;
    TextView nickText;
    private TextView sexText;
    private TextView mailText;
    private TextView trueNameText;
    private TextView cardIdText;
    private TextView coinText;
    private TextView zbText;
    private TextView pointText;
    private TextView securityText;
    private TextView bindPhoneText;
    private TextView addressText;
    private TextView vipText;
    private ImageView vipImage;
    ImageView headImage;
    private Button logoutButton;
    LogoutDialog logoutDialog;
    /**
     * Static, so every instance of this activity shares it and it outlives them all. onCreate
     * reassigns it on each creation.
     */
    static SharedPreferences accountPrefs;
    private LocalBroadcastManager broadcastManager;
    private LogoutReceiver userInfoReceiver;

    Bitmap avatarBitmap;
    private void initViews() {
        nicknameLayout = (LinearLayout) findViewById(R.id.ll_setnickname);
        settingLayout = (LinearLayout) findViewById(R.id.ll_setting);
        faceImageLayout = (LinearLayout) findViewById(R.id.ll_setfaceimg);
        headImage = (ImageView) findViewById(R.id.iv_head);
        vipImage = (ImageView) findViewById(R.id.vip_iv);
        bindPhoneText=(TextView)findViewById(R.id.tv_blindphone);
        vipText=(TextView)findViewById(R.id.vip_tv);
        addressText=(TextView)findViewById(R.id.tv_address);

        userText = (TextView) findViewById(R.id.user_tv);
        sexText = (TextView) findViewById(R.id.tv_sex);
        mailText = (TextView) findViewById(R.id.tv_mail);
        nickText = (TextView) findViewById(R.id.nick_tv);
        trueNameText = (TextView) findViewById(R.id.tv_truename);
        cardIdText = (TextView) findViewById(R.id.tv_cardid);
        coinText = (TextView) findViewById(R.id.tv_coin);
        zbText = (TextView) findViewById(R.id.tv_zb);
        pointText = (TextView) findViewById(R.id.tv_point);
        securityText = (TextView) findViewById(R.id.security_tv);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        logoutDialog = new LogoutDialog(this);

        // Dereferences getUserInfo() directly, so a signed-in user is a precondition; a null user
        // info throws here.
        userText.setText(MyApplication.getInstance().getUserInfo().username);

        loadAvatar();
        faceImageLayout.setOnClickListener(new FaceImageClickListener(this));
        nicknameLayout.setOnClickListener(new AccountSetNickClickListener(this));
        //绑定手机号
        findViewById(R.id.layout_bind_phone).setOnClickListener(new AccountBindPhoneClickListener(this));

        //修改密码
        findViewById(R.id.layout_change_password).setOnClickListener(new AccountChangePasswordClickListener(this));

        // The three counters come from the locally stored "account" preferences, not from the
        // network request, and a missing key shows 0.
        int coin = accountPrefs.getInt("ptb", 0);
        coinText.setText("" + coin);

        int zb = accountPrefs.getInt("zb", 0);
        zbText.setText("" +zb);

        int point = accountPrefs.getInt("point", 0);
        pointText.setText(point + "");
        settingLayout.setOnClickListener(new AccountSetPersonClickListener(this));
        logoutButton.setOnClickListener(new AccountShowDialogClickListener(this));
    }

    /**
     * Package-visible, so other classes in this package can call it. The nickname is read from the
     * preferences rather than from the profile, and a missing key shows empty text.
     */
    void bindUserInfo(UserProfile profile) {
        sexText.setText(profile.sex);
        mailText.setText(profile.email);
        trueNameText.setText(profile.trueName);
        cardIdText.setText(profile.idCard);
        String nickname = accountPrefs.getString("nickname", "");
        nickText.setText(nickname);
        bindPhoneText.setText(profile.mobile);
        securityText.setText(profile.securityNum);
        addressText.setText(profile.address);
        // The level is turned into its decimal string so the switch can match it. For example,
        // level 3 becomes "3" and shows v3, while 0, 10 or any negative level falls to default.
        switch (profile.level+""){
            case "1":
                vipImage.setImageResource(R.mipmap.v1);
                break;
            case "2":
                vipImage.setImageResource(R.mipmap.v2);
                break;
            case "3":
                vipImage.setImageResource(R.mipmap.v3);
                break;
            case "4":
                vipImage.setImageResource(R.mipmap.v4);
                break;
            case "5":
                vipImage.setImageResource(R.mipmap.v5);
                break;
            case "6":
                vipImage.setImageResource(R.mipmap.v6);
                break;
            case "7":
                vipImage.setImageResource(R.mipmap.v7);
                break;
            case "8":
                vipImage.setImageResource(R.mipmap.v8);
                break;
            case "9":
                vipImage.setImageResource(R.mipmap.v9);
                break;
            default:
                // INVISIBLE hides the badge but keeps its space in the layout.
                vipImage.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Clearing the field after unregistering makes a second call do nothing.
     */
    private void unregisterUserReceiver() {
        if (userInfoReceiver != null) {
            broadcastManager.unregisterReceiver(userInfoReceiver);
            userInfoReceiver = null;
        }
    }



    /**
     * The download runs on a new thread. The handler is created here on the calling thread and
     * carries the result back to this activity. Each call starts another thread.
     */
    final void loadAvatar() {
        String avatarUrl = (String) PreferenceUtil.get("avtar", "");
        if (avatarUrl != null) {
            AccountAvatarHandler avatarHandler = new AccountAvatarHandler(this);
            new AvatarLoadThread(this, avatarUrl, avatarHandler).start();
        }
    }


    /**
     * Each call builds a new observable and a new subscriber, so calling it again sends a fresh
     * request.
     */
    final void loadUserInfo() {
        createUserInfoObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new AccountDataSubscriber(this));
    }

    private static Observable createUserInfoObservable() {
        return Observable.create(new MemberInfoOnSubscribe())
                .subscribeOn(Schedulers.io());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("个人资料");
        setContentView(R.layout.activity_account_manage);
        // Must come before initViews, which reads the coin, zb and point values from accountPrefs.
        accountPrefs = getSharedPreferences("account", Context.MODE_PRIVATE);

        initViews();
        // The manager is fetched with the application context, but the receiver holds this
        // activity, so it has to be removed in onDestroy.
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        userInfoReceiver = new LogoutReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_data");
        filter.addAction("logout");
        broadcastManager.registerReceiver(userInfoReceiver, filter);
        loadUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate. The close receiver that BaseActivity
        // registered is removed separately, inside super.onDestroy.
        unregisterUserReceiver();
    }



}
