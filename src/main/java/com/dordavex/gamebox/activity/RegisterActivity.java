/*
 * Registration screen. It puts two registration fragments, one by account and one by phone, into a
 * ViewPager. A TabLayout tied to the pager lets each tab title switch pages.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dordavex.gamebox.account.RegisterFragment;
import com.dordavex.gamebox.account.PhoneRegisterFragment;
import com.dordavex.gamebox.adapter.TabFragmentAdapter;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * Register screen with two tabs: by account and password, and by phone and SMS code.
 */
public class RegisterActivity extends BaseActivity {

    private void initView() {
        // The titles are listed in the same order as the fragments added below.
        String[] titles = {"账号注册", "手机注册"};
        ArrayList fragments = new ArrayList();
        fragments.add(new RegisterFragment());
        fragments.add(new PhoneRegisterFragment());

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp);
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView comes after setContentView because its findViewById calls need the inflated
        // layout.
        getSupportActionBar().setTitle("注册");
        setContentView(R.layout.activity_register);
        initView();
    }
}
