/*
 * Holds MineFragment so either target screen is started from the fragment. Login is judged only by
 * whether MyApplication holds a user object, and neither intent carries extras.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.activity.LoginActivity;
import com.dordavex.gamebox.activity.PayActivity;

class MinePayClickListener implements View.OnClickListener{
    final MineFragment fragment;


    MinePayClickListener(MineFragment fragment){
        this.fragment = fragment;

    }
    /**
     * Login state is checked on every tap: logged-out users get LoginActivity instead of
     * PayActivity.
     */
    @Override
    public void onClick(View view) {
        // A null user means logged out, which is also the state after MyService handles
        // "close_app".
        if (MyApplication.getInstance().getUserInfo() == null) {
            fragment.startActivity(new Intent(fragment.getActivity(),LoginActivity.class));
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), PayActivity.class));
        }
    }
}
