/*
 * Runs the accelerate-decelerate curve over the first half of the time, then holds at 1.
 */
package com.dordavex.gamebox.view;

import android.view.animation.AccelerateDecelerateInterpolator;

class HalfTimeInterpolator extends AccelerateDecelerateInterpolator {
    HalfTimeInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        // Example: input 0.25 maps to 0.5; any input from 0.5 on gives 1.
        return super.getInterpolation(Math.min(1.0F, input * 2.0F));
    }
}
