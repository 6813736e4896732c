/*
 * Receiver that keeps MineFragment's header in step with account events sent as broadcast actions.
 * login_success reloads the status, name, bound-phone line, VIP level, avatar and badges. get_gift
 * reloads only the badges, and shoppoint_iv only the status. refresh_data reloads the badges and
 * avatar and shows the saved nickname. logout resets every field to its logged-out look, clears
 * the cached uid and opens the login screen.
 */
package com.dordavex.gamebox.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.activity.LoginActivity;
import com.dordavex.gamebox.support.PreferenceUtil;
import com.dordavex.gameinfo.R;

class UserStateReceiver extends BroadcastReceiver {
    final MineFragment fragment;

    UserStateReceiver(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A switch on a String compares with equals, and unknown actions fall to default and do
        // nothing.
        switch (action) {
            case "login_success": {
                fragment.loadAccountStatus();
                String name = MyApplication.getInstance().getUserInfo().nickname;
                // A null nickname or the default placeholder text falls back to the account's
                // username.
                if (name == null || name.equals("尚未设置昵称")) {
                    name = MyApplication.getInstance().getUserInfo().username;
                }
                fragment.nameView.setText(name);
                String bundMobile = (String) PreferenceUtil.get("bundMobile", "");
                // The bound-phone flag saved in preferences picks the second line: "1" shows the
                // mobile number and "0" a risk notice. Any other value, including the empty
                // default, leaves the line unchanged.
                switch (bundMobile) {
                    case "1":
                        fragment.idView.setText(MyApplication.getInstance().getUserInfo().mobile);
                        break;
                    case "0":
                        fragment.idView.setText("尚未绑定手机,可能存在风险");
                        break;
                    default:
                        break;
                }
                fragment.nickView.setVisibility(View.VISIBLE);
                fragment.vipIv.setVisibility(View.VISIBLE);
                fragment.updateVipLevel();
                fragment.loadAvatar();
                fragment.loadBadges();
            }
            break;
            case "get_gift": {
                fragment.loadBadges();
            }
            break;
            case "refresh_data": {
                fragment.loadBadges();
                fragment.loadAvatar();
                fragment.nickView.setText("" + PreferenceUtil.get("nickname", ""));
            }
            break;
            case "logout": {
                fragment.nameView.setText(R.string.login_tip);
                fragment.idView.setText(R.string.login_intro);
                fragment.nickView.setVisibility(View.INVISIBLE);
                fragment.mailView.setVisibility(View.INVISIBLE);
                fragment.vipIv.setVisibility(View.INVISIBLE);
                fragment.coinView.setText("0");
                fragment.goldView.setText("0");
                fragment.pointView.setText("0");
                fragment.headView.setImageResource(R.mipmap.head_default);
                // Only uid is cleared; the point, zb and ptb values written by
                // RecentAccountCallback stay in the preferences.
                SharedPreferences.Editor editor = MineFragment.accountPrefs.edit();
                editor.putString("uid", "");
                editor.commit();
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            }
            break;
            case "shoppoint_iv": {
                fragment.loadAccountStatus();
            }
            break;
            default:
                break;
        }
    }
}
