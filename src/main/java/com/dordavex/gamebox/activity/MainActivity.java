/*
 * Hosts the app's main screen: a ViewPager of four fragments under a row of tab buttons, plus an
 * options menu, ad overlays and exit handling. onCreate sets the layout, registers a local
 * broadcast receiver for tab-related actions and starts an app-init request on an IO thread whose
 * result is delivered on the main thread. initViews then runs auto-login, builds the tabs and
 * pager, selects page 0, loads the asset config and handles the launch intent, in that order.
 * Several network calls (login, config, welcome ad) run as Rx observables observed on the main
 * thread and hand their results to subscriber objects that receive this activity.
 */
package com.dordavex.gamebox.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.account.CategoryFragment;
import com.dordavex.gamebox.account.HomeFragment;
import com.dordavex.gamebox.account.MineFragment;
import com.dordavex.gamebox.account.RankingFragment;
import com.dordavex.gamebox.adapter.FragmentListAdapter;
import com.dordavex.gamebox.api.AccountApi;
import com.dordavex.gamebox.api.AssetConfig;
import com.dordavex.gamebox.data.DownloadRecord;
import com.dordavex.gamebox.support.DateUtil;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.support.DownloadManager;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gamebox.support.RequestSigner;
import com.dordavex.gamebox.view.AdsPushDialog;
import com.dordavex.gamebox.view.ExitDialog;
import com.dordavex.gamebox.view.UpdateDialog;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initTabs; onBackPressed dereferences it, so back handling needs initTabs to have
     * run first.
     */
    private ExitDialog exitDialog;
    UpdateDialog updateDialog;
    /**
     * Obtained in onCreate and used both to register tabReceiver there and to unregister it in
     * onDestroy.
     */
    private LocalBroadcastManager broadcastManager;
    /**
     * Receives the four local tab actions registered in onCreate; set to null after unregistering
     * so a repeated unregister does nothing.
     */
    private MainTabReceiver tabReceiver;
    private LinearLayout homeTab;
    private LinearLayout categoryTab;
    private LinearLayout rankTab;
    private LinearLayout mineTab;
    private LinearLayout activityTab;
    private TextView homeTabText;
    private TextView categoryTabText;
    private TextView rankTabText;
    TextView mineTabText;
    private TextView activityTabText;
    private TextView hottestTabText;
    View homeTabBar;
    View categoryTabBar;
    View rankTabBar;
    View mineTabBar;
    View activityTabBar;
    View hottestTabBar;
    ViewPager viewPager;
    /**
     * Raw list of the pager's four fragments in page order (home, category, ranking, mine);
     * onClick's page indices 0–3 follow this order.
     */
    private List fragments;
    private FragmentListAdapter pagerAdapter;
    private AdsPushDialog adsPushDialog;
    private static JSONArray emptyArray = new JSONArray();

    /**
     * 记录中带有值时发起登录
     */
    void logInWithSavedAccount(DownloadRecord downloadRecord) {
        // Login starts only when the record's filePath is non-empty; url and filePath are passed
        // as the first two arguments, with null as the third, and the result is handled on the
        // main thread.
        if (!TextUtils.isEmpty(downloadRecord.filePath)) {
            AccountApi.logIn(downloadRecord.url, downloadRecord.filePath, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RewardLoginSubscriber(this));
        }
    }

    /**
     * 处理intent
     */
    protected void handleIntent(Intent intent) {
        // The null check keeps intents that have no action from throwing; only the "sdk_open_gift"
        // action opens BoxNumberActivity. This runs for the launch intent from initViews and for
        // later intents from onNewIntent.
        String action = intent.getAction();
        if (action != null && action.equals("sdk_open_gift")) {
            startActivity(new Intent(this, BoxNumberActivity.class));
        }
    }

    /**
     * 初始化控件
     */
    final void initViews() {

        // These steps run in a fixed order: initTabs must create viewPager before
        // setCurrentItem(0) is called on it.
        autoLogin();// 自动登录

        initTabs();// 初始化tab

        // 默认选中首页
        viewPager.setCurrentItem(0);

        // 加载配置
        loadConfig();

        // 处理intent
        handleIntent(getIntent());
    }

    /**
     * 初始化tab
     */
    private void initTabs() {
        // 标签
        homeTab = (LinearLayout) findViewById(R.id.main_home_ly);
        categoryTab = (LinearLayout) findViewById(R.id.main_fenlie_ly);
        rankTab = (LinearLayout) findViewById(R.id.main_paihan_ly);
        mineTab = (LinearLayout) findViewById(R.id.main_wode_ly);
        activityTab = (LinearLayout) findViewById(R.id.main_huodong_ly);

        // 标签文字
        homeTabText = (TextView) findViewById(R.id.main_home_tv);
        categoryTabText = (TextView) findViewById(R.id.main_feilie_tv);
        rankTabText = (TextView) findViewById(R.id.main_paihan_tv);
        mineTabText = (TextView) findViewById(R.id.main_wode_tv);
        activityTabText = (TextView) findViewById(R.id.main_huodong_tv);
        hottestTabText = (TextView) findViewById(R.id.main_zuire_tv);


        // 底部横线
        homeTabBar = findViewById(R.id.main_home_v);
        categoryTabBar = findViewById(R.id.main_feilie_v);
        rankTabBar = findViewById(R.id.main_paihan_v);
        mineTabBar = findViewById(R.id.main_wode_v);
        activityTabBar = findViewById(R.id.main_huodong_v);
        hottestTabBar = findViewById(R.id.main_zuire_v);

        // 标签按钮响应标签
        homeTab.setOnClickListener(this);
        categoryTab.setOnClickListener(this);
        rankTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        activityTab.setOnClickListener(this);
        findViewById(R.id.main_zuire_ly).setOnClickListener(this);


        // A limit of 5 is higher than the four fragments, so every page stays alive once created
        // rather than being destroyed when the user swipes away.
        viewPager = (ViewPager) findViewById(R.id.vp);
        fragments = new ArrayList();
        fragments.add(new HomeFragment());
        fragments.add(new CategoryFragment());
        fragments.add(new RankingFragment());
        fragments.add(new MineFragment());


        pagerAdapter = new FragmentListAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

        // The ad check runs only if the stored "ad_dialog_showtime" (0L when never stored) is not
        // today and RequestSigner reports enabled for this context.
        if (DateUtil.isNotToday((Long) PreferenceStore.get("ad_dialog_showtime",
                0L)) && RequestSigner.isEnabled(this)) {
            checkAdDialog();
        }

        // onBackPressed reads exitDialog, so back handling depends on this having run.
        exitDialog = new ExitDialog(this);

        updateDialog = new UpdateDialog(this);

        adsPushDialog = new AdsPushDialog(this);
        // The push-ad dialog is built and asked to show on every initTabs run, with no date check
        // here.
        adsPushDialog.showAdIfDue();
    }

    /**
     * 重置选项卡背景
     */
    final void resetTabBackgrounds() {
        // All six bottom bars, including the one for the hottest shortcut, go back to the white
        // colour, so a caller can then highlight just the selected one.
        homeTabBar.setBackgroundColor(getResources().getColor(R.color.bg_white));
        categoryTabBar.setBackgroundColor(getResources().getColor(R.color.bg_white));
        rankTabBar.setBackgroundColor(getResources().getColor(R.color.bg_white));
        mineTabBar.setBackgroundColor(getResources().getColor(R.color.bg_white));
        activityTabBar.setBackgroundColor(getResources().getColor(R.color.bg_white));
        hottestTabBar.setBackgroundColor(getResources().getColor(R.color.bg_white));

    }

    /**
     * 应用初始化
     */
    private static Observable createAppInitObservable() {
        // The init work is subscribed on the IO scheduler; onCreate adds observeOn(mainThread) so
        // AppInitSubscriber touches views only on the UI thread.
        return Observable.create(new AppInitRequest())
                .subscribeOn(Schedulers.io());
    }


    /**
     * 加载配置
     */
    private void loadConfig() {
        // Config results are observed on the main thread before ConfigSubscriber receives them.
        AssetConfig.load().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfigSubscriber(this));
    }

    /**
     * Called when the activity has detected the user's press of the back key.
     */
    @Override
    public void onBackPressed() {
        // When RequestSigner is enabled, back toggles the exit dialog and never finishes directly.
        // Otherwise all downloads are stopped and the cached user info is cleared before the
        // activity finishes.
        if (RequestSigner.isEnabled(this)) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();

            } else {
                exitDialog.show();
            }
        } else {
            DownloadManager.getInstance().stopAll();
            MyApplication.getInstance().setUserInfo(null);

            finish();
        }
    }

    /**
     * 点击标签
     */
    @Override
    public void onClick(View v) {
        // Tab ids map to pager pages 0–3. The hottest tab instead starts HottestActivity and
        // returns without changing the current page.
        if (v.getId() == R.id.main_home_ly) {
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.main_fenlie_ly) {
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.main_paihan_ly) {
            viewPager.setCurrentItem(2);
        } else if (v.getId() == R.id.main_wode_ly) {
            viewPager.setCurrentItem(3);
        } else if (v.getId() == R.id.main_zuire_ly) {
            Intent intent = new Intent(MainActivity.this, HottestActivity.class);
            startActivity(intent);
            return;
        } else if (v.getId() == R.id.main_huodong_ly) {
            viewPager.setCurrentItem(5);
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getSupportActionBar().setTitle("乐享盒子");
        setContentView(R.layout.activity_main);
        // The broadcast manager has to exist before the receiver is registered just below, and
        // onDestroy relies on it too.
        broadcastManager = LocalBroadcastManager.getInstance(this);

        // 注册标签广播接收器
        tabReceiver = new MainTabReceiver(this);
        // Only these four local actions reach MainTabReceiver; it is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("select_home");
        filter.addAction("select_active");
        filter.addAction("mine_point");
        filter.addAction("mine_pointis");
        broadcastManager.registerReceiver(tabReceiver, filter);
        //异步加载主页
        createAppInitObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppInitSubscriber(this));

    }

    // ------------------------------------------------------------------------------
    // 选项菜单
    // ------------------------------------------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterTabReceiver();
    }

    /**
     * 注销标签广播接收器
     */
    private void unregisterTabReceiver() {
        // The null guard together with the reset to null makes a second call safe to make.
        if (tabReceiver != null) {
            broadcastManager.unregisterReceiver(tabReceiver);
            tabReceiver = null;
        }
    }

    /**
     * 检查广告对话框
     */
    private void checkAdDialog() {
        // The welcome-ad image request runs on IO and is delivered to WelcomeAdSubscriber on the
        // main thread.
        createAdObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelcomeAdSubscriber(this));
    }


    /**
     * 获取欢迎动画
     */
    private static Observable createAdObservable() {
        return Observable.create(new OpenImageRequest())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 打开广告网页
     */
    public void openAdWebView(int id, String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("type", id);
        intent.setClass(this, AdWebViewActivity.class);
        // The same id is sent as the "type" extra and used as the request code, so the returned
        // result can be matched to the ad type that was opened.
        startActivityForResult(intent, id);// 打开对应页面
    }

    /**
     * 欢迎对话框
     */
    public void showWelcomeAd(Activity activity, String clickUrl, String imageUrl) {
        // The overlay is added to the window's decor view, so it lies over the whole window,
        // action bar included, rather than only over the content layout.
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup root = (ViewGroup) (activity.getLayoutInflater()
                .inflate(R.layout.adwecome, null));
        ImageView adImage = (ImageView) root.findViewById(R.id.adwecome);
        ImageLoader.getInstance().displayImage(imageUrl, adImage, DisplayOptions.adOptions);
        contentView.addView(root);
        root.setOnClickListener(new WelcomeAdClickListener(this, clickUrl));
        // 渐变展示启动屏
        AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
        animation.setDuration(2000);
        animation.setAnimationListener(new RemoveViewOnAnimationEnd(this, root,
                contentView));
        root.startAnimation(animation);
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        // The saved account is fetched only when the "default_login" preference is true; it
        // defaults to false when unset.
        if ((Boolean) PreferenceStore.get("default_login", false)) {
            AccountApi.getSavedAccount().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AutoLoginSubscriber(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * 处理跳转
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three known menu items start their screens and report the item as handled; any other
        // id goes to the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_main_search:

                Intent searchIntent = new Intent(this, SearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.menu_main_gift:
                Intent intent = new Intent(this, BoxNumberActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_main_dl_manage:
                Intent dlManageIntent = new Intent(this, DlManageActivity.class);
                startActivity(dlManageIntent);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
