/*
 * Hosts the main two-tab screen. onCreate reads the "gamedisplay" preference and runs an
 * app-initialisation Observable on an IO thread. MainSubscriber calls init on the main thread
 * whether that step completes or fails, so views, tabs, pager and config loading are built only
 * afterwards. MainCheckedListener and MainPageChangeListener keep the radio group and pager in
 * step through the package-visible fields. The back key is intercepted: two presses within two
 * seconds ask MyService to close the app.
 */
package com.dordavex.gameintro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.MyService;
import com.dordavex.gamebox.activity.BaseActivity;
import com.dordavex.gamebox.api.AssetConfig;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gamebox.view.UpdateDialog;
import com.dordavex.gameinfo.R;
import com.dordavex.gameintro.adapter.IntroPagerAdapter;
import com.dordavex.gameintro.article.FirstArticleFragment;
import com.dordavex.gameintro.article.SecondArticleFragment;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntroMainActivity extends BaseActivity{

    ViewPager viewPager;
    RadioGroup tabGroup;
    public RadioButton homeButton;
    public RadioButton gcenterButton;
    UpdateDialog updateDialog;
    ArrayList fragments;
    private IntroPagerAdapter pagerAdapter;
    /**
     * Read before init runs. "1" shows the game-centre tab; any other value hides it.
     */
    public String displayType;
    /**
     * Time of the last back press that showed the exit hint; the starting value 0 makes the first
     * press show the hint.
     */
    public long lastBackPressTime = 0;


    /**
     * AppInitOnSubscribe runs on the IO scheduler. Only its completion or error matters, because
     * MainSubscriber ignores emitted values.
     */
    private static Observable initApp() {
        return Observable.create(new AppInitOnSubscribe())
                .subscribeOn(Schedulers.io());
    }

    /**
     * AssetConfigSubscriber receives the result on the main thread, together with this activity.
     */
    private void loadDisplayConfig() {
        AssetConfig.load()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AssetConfigSubscriber(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_main);
        getSupportActionBar().setTitle("示例游戏攻略");
        displayType = (String)PreferenceStore.getPreference("gamedisplay", "");
        initApp().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainSubscriber(this));
    }

    /**
     * Entry point for MainSubscriber once initialisation has ended. initViews runs first, so the
     * views exist when loadDisplayConfig's result arrives.
     */
    final void init() {
        initViews();
        loadDisplayConfig();
    }
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        tabGroup = (RadioGroup) findViewById(R.id.rg_group);
        homeButton = (RadioButton) findViewById(R.id.rb_home);
        gcenterButton = (RadioButton) findViewById(R.id.rb_gcenter);


        if(displayType.equals("1")){
            gcenterButton.setVisibility(View.VISIBLE);
        }else{
            gcenterButton.setVisibility(View.GONE);
        }



        tabGroup.setOnCheckedChangeListener(new MainCheckedListener(this));
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

        fragments = new ArrayList();


        // List order fixes pager positions: FirstArticleFragment at 0 and SecondArticleFragment at
        // 1. MainCheckedListener and MainPageChangeListener hard-code these indices.
        fragments.add(new FirstArticleFragment());
        fragments.add(new SecondArticleFragment());

        pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);

        updateDialog = new UpdateDialog(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            // Example: a press at 10,000 ms after a hint at 9,000 ms gives a gap of 1,000, which
            // is not over 2,000, so the close request goes out. A gap above 2,000 shows the hint
            // again and resets the timestamp.
            if (now - lastBackPressTime > 2 * 1000) {
                Toast.makeText(
                        getApplicationContext(),
                        "再按一次后退键退出程序",

                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = now;
            } else {
                // Closing is delegated to MyService with the "close_app" action, started through
                // the application instance.
                Intent intent = new Intent(this, MyService.class);
                intent.setAction("close_app");
                MyApplication.getInstance().startService(intent);
            }
            // Returning true consumes the back key, so the default back handling does not run on
            // this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }




}
