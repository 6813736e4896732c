/*
 * Runs the UI side of the code-button countdown: each message from CountdownRunnable rewrites the
 * button text from fragment.secondsElapsed. When the count reaches zero it re-enables and restyles
 * the button and clears counting, which ends the sending thread's loop.
 */
package com.dordavex.gamebox.account;

import android.os.Handler;
import android.os.Message;

import com.dordavex.gameinfo.R;

class CountdownHandler extends Handler {
    final PhoneRegisterFragment fragment;

    CountdownHandler(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // one countdown tick; after 60 ticks the code button is restored
            case 666: {
                // With secondsElapsed starting at 0 the ticks show 60s, 59s … 1s, and the next
                // tick, arriving with secondsElapsed at 60, takes this branch.
                if (60 - fragment.secondsElapsed == 0) {
                    fragment.codeButton.setClickable(true);
                    fragment.counting = false;
                    fragment.codeButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.font_white));
                    fragment.codeButton.setText("验证");
                    fragment.codeButton.setBackgroundResource(R.drawable.selector_blue_corner);
                    fragment.secondsElapsed = 0;
                    // the next countdown starts again at 60s
                    break;
                } else {
                    fragment.codeButton.setText(60 - fragment.secondsElapsed + "s");
                }
                fragment.secondsElapsed++;
                break;
            }
            default:
                break;
        }
    }

}
