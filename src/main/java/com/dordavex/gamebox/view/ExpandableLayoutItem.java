/*
 * Opens and closes the content part with ExpandItemAnimation and CollapseItemAnimation, and keeps
 * state that ExpandableLayoutListView reads. opened is the row's state, and isAnimating is a lock
 * that show and hide set and a posted runnable releases after one animation time. hideNow closes
 * the row without any animation.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * Row of ExpandableLayoutListView. Its first child is the header, its second the content part,
 * hidden until the list opens the row. A tap on the header of an open row closes it.
 */
public class ExpandableLayoutItem extends LinearLayout {
    boolean opened;
    boolean isAnimating;
    /**
     * True until hide is first called; hide sets it false whether or not its animation ran.
     */
    boolean closeByUser = true;
    Integer duration;
    View contentLayout;

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // ExpandableLayoutListView finds the row's item by this tag.
        setTag(ExpandableLayoutItem.class.getName());
        duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // ExpandableLayoutItemTouchListener on the header handles its taps.
        getChildAt(0).setOnTouchListener(new ExpandableLayoutItemTouchListener(this));
        contentLayout = getChildAt(1);
        contentLayout.setVisibility(GONE);
    }

    public Boolean isOpened() {
        return opened;
    }

    public boolean getCloseByUser() {
        return closeByUser;
    }

    public void show() {
        if (!isAnimating) {
            // Set before the animation starts, so a tap during the opening already sees the row as
            // open.
            opened = true;
            int height = ExpandableLayout.measureHeight(contentLayout, getWidth());
            contentLayout.setVisibility(VISIBLE);
            animate(new ExpandItemAnimation(this, contentLayout, height), new ItemLockReleaseRunnable(this));
        }
    }

    public void hide() {
        if (!isAnimating) {
            // opened is left as it is here; in this class only hideNow clears it.
            animate(new CollapseItemAnimation(this, contentLayout, contentLayout.getMeasuredHeight()), new ItemLockResetRunnable(this));
        }
        // Set even when the call was ignored because an animation was running.
        closeByUser = false;
    }

    public void hideNow() {
        // Snaps shut at once and leaves isAnimating as it is.
        contentLayout.getLayoutParams().height = 0;
        contentLayout.setVisibility(GONE);
        opened = false;
    }

    /**
     * Runs the animation on the content part; no other show or hide starts until it ends.
     */
    private void animate(Animation animation, Runnable unlock) {
        animation.setDuration(duration.intValue());
        contentLayout.startAnimation(animation);
        isAnimating = true;
        // new Handler() uses the calling thread's Looper, so this must run on a thread that has
        // one. The unlock fires after the same duration the animation gets.
        new Handler().postDelayed(unlock, duration.intValue());
    }
}
