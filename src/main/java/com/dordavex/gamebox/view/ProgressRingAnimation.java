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
            float minProgressArc = (float) Math.toRadians(this.ring.getStrokeWidth() / (6.283185307179586D * this.ring.getRingRadius()));
            float startingEndTrim = this.ring.getStartingEndTrim();
            float startingStartTrim = this.ring.getStartingStartTrim();
            float startingRotation = this.ring.getStartingRotation();
            float endTrim = startingEndTrim + (0.8F - minProgressArc) * LoadingDrawable.END_INTERPOLATOR.getInterpolation(input);
            this.ring.setEndTrim(endTrim);
            float startTrim = startingStartTrim + LoadingDrawable.START_INTERPOLATOR.getInterpolation(input) * 0.8F;
            this.ring.setStartTrim(startTrim);
            float rotation = startingRotation + 0.25F * input;
            this.ring.setRotation(rotation);
            float groupRotation = 720.0F * (this.loader.rotationCount / 5.0F) + 144.0F * input;
            this.loader.applyRotation(groupRotation);
        }

    }
}
