/*
 * Advances one frame of LoadingDrawable's spinning ring. While the drawable is finishing, it
 * delegates to applyFinishingTransform. Otherwise it grows the arc's end and start trims from
 * their starting values, turns the ring by 0.25 and rotates the whole drawable.
 */
package com.dordavex.gamebox.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressRingAnimation extends Animation {
    final LoadingDrawable loader;
    final ProgressRing ring;

    ProgressRingAnimation(LoadingDrawable loadingDrawable, ProgressRing progressRing) {
        this.loader = loadingDrawable;
        this.ring = progressRing;
    }

    @Override
    public void applyTransformation(float input, Transformation t) {
        if (this.loader.finishing) {
            this.loader.applyFinishingTransform(input, this.ring);
        } else {
            // The amount derived from stroke width and radius is held back from the end trim's 0.8
            // growth.
            float minProgressArc = (float) Math.toRadians(this.ring.getStrokeWidth() / (6.283185307179586D * this.ring.getRingRadius()));
            float startingEndTrim = this.ring.getStartingEndTrim();
            float startingStartTrim = this.ring.getStartingStartTrim();
            float startingRotation = this.ring.getStartingRotation();
            // End and start trims use different interpolators, so the arc first lengthens and then
            // shortens as the start catches up.
            this.ring.setEndTrim(startingEndTrim + (0.8F - minProgressArc) * LoadingDrawable.END_INTERPOLATOR.getInterpolation(input));
            this.ring.setStartTrim(startingStartTrim + LoadingDrawable.START_INTERPOLATOR.getInterpolation(input) * 0.8F);
            this.ring.setRotation(startingRotation + 0.25F * input);
            // Each rotationCount step adds 144 degrees. For example, count 2 at input 0.5 gives
            // 720 × 0.4 + 72 = 360.
            this.loader.applyRotation(720.0F * (this.loader.rotationCount / 5.0F) + 144.0F * input);
        }

    }
}
