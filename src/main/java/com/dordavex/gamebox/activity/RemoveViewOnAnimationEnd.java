/*
 * Animation listener that runs when the animation ends. It clears the animation from the animated
 * view and then removes that view from its parent group. Start and repeat events are ignored.
 */
package com.dordavex.gamebox.activity;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Removes the animated view from the parent ViewGroup once the animation
 * finishes.
 */
class RemoveViewOnAnimationEnd implements Animation.AnimationListener {
    final MainActivity activity;
    final ViewGroup animatedView;
    final ViewGroup parentView;

    RemoveViewOnAnimationEnd(MainActivity activity, ViewGroup animatedView,
                             ViewGroup parentView) {
        this.activity = activity;
        this.animatedView = animatedView;
        this.parentView = parentView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animatedView.clearAnimation();
        parentView.removeView(animatedView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
