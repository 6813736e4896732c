/*
 * Draws a ProgressRing turned by the rotation field. The moving state lives in the ring and in
 * fields shared with ProgressRingAnimation, which runs on the parent view. start chooses between a
 * half-length finishing pass, which closes an arc left from before, and a normal turn.
 * onAnimationRepeat then makes each turn start where the last ended, in the next colour.
 * rotationCount counts turns modulo NUM_POINTS, and stop clears the animation and resets the ring.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * The spinner LoadingDialog shows: a ProgressRing whose arc grows during the first half of each
 * turn and shrinks during the second while the whole turns, one colour of the scheme a turn.
 * The animation runs on the parent view given to the constructor.
 */
public class LoadingDrawable extends Drawable implements Animatable, Animation.AnimationListener {
    static final Interpolator END_INTERPOLATOR = new HalfTimeInterpolator();
    /**
     * Stays at 0 for the first half of the input. Example: 0.3 gives 0; 0.75 gives (0.25 × 2) =
     * 0.5, which accelerate-decelerate maps to 0.5; 1 gives 1.
     */
    static final Interpolator START_INTERPOLATOR = new AccelerateDecelerateInterpolator() {
        @Override
        public float getInterpolation(float input) {
            return super.getInterpolation(Math.max(0F, (input - 0.5F) * 2.0F));
        }
    };
    // 一圈的时长（毫秒）与每组圈数
    private static final int ANIMATION_DURATION = 1333;
    /**
     * rotationCount runs 0, 1, 2, 3, 4, then back to 0.
     */
    private static final int NUM_POINTS = 5;

    private final View parent;
    private final ProgressRing ring;
    private final Animation animation;
    private final int size;
    private float rotation;
    boolean finishing;
    float rotationCount;

    public LoadingDrawable(Context context, View parent) {
        this.parent = parent;
        float density = context.getResources().getDisplayMetrics().density;
        // Intrinsic size is a 40dp square, 80px at density 2. The ring's arguments are also scaled
        // by density, so its dp size stays the same.
        size = (int) (40 * density);
        ring = new ProgressRing(new DrawableOwnerCallback(this), 8.75 * density, 2.5F * density);
        animation = new ProgressRingAnimation(this, ring);
        // Repeats until stop clears it; each repeat reaches onAnimationRepeat through the listener
        // set below.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(this);
    }

    public void setBackgroundColor(int color) {
        ring.backgroundColor = color;
    }

    public void setColorSchemeColors(int... colors) {
        ring.colors = colors;
        // A new scheme restarts at its first colour.
        ring.colorIndex = 0;
    }

    @Override
    public void setAlpha(int alpha) {
        ring.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int saveCount = canvas.save();
        // Turns the canvas by rotation degrees around the bounds' centre. save and restore keep
        // that turn from affecting later drawing.
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(canvas, bounds);
        canvas.restoreToCount(saveCount);
    }

    void applyRotation(float rotation) {
        this.rotation = rotation;
        // invalidateSelf asks the drawable's callback to redraw, so the new angle shows.
        invalidateSelf();
    }

    /**
     * Closes an arc left from before: its start catches up with its end while it completes the
     * turn.
     */
    void applyFinishingTransform(float input, ProgressRing ring) {
        // Example: a starting rotation of 0.5 gives 0.5 / 0.8 = 0.625, which floors to 0, so the
        // target is 1. At input 0.5 the rotation is 0.75.
        float targetRotation = (float) (Math.floor(ring.getStartingRotation() / 0.8F) + 1F);
        // Example: start 0.2 and end 0.6 give 0.4 at input 0.5, and 0.6 at input 1, where start
        // meets end and the arc is closed.
        ring.setStartTrim(ring.getStartingStartTrim() + (ring.getStartingEndTrim() - ring.getStartingStartTrim()) * input);
        ring.setRotation(ring.getStartingRotation() + (targetRotation - ring.getStartingRotation()) * input);
    }

    @Override
    public void start() {
        // Resetting lets start run again on an animation that already played or was cleared.
        animation.reset();
        ring.storeOriginals();
        if (ring.getEndTrim() != ring.getStartTrim()) {
            finishing = true;
            // Integer division: 1333 / 2 gives 666 ms for the finishing pass.
            animation.setDuration(ANIMATION_DURATION / 2);
        } else {
            ring.colorIndex = 0;
            // No visible arc: start from the first colour with a full-length turn.
            ring.resetOriginals();
            animation.setDuration(ANIMATION_DURATION);
        }
        parent.startAnimation(animation);
    }

    @Override
    public void stop() {
        parent.clearAnimation();
        // Rotation 0 also redraws the ring upright.
        applyRotation(0);
        ring.colorIndex = 0;
        ring.resetOriginals();
    }

    @Override
    public boolean isRunning() {
        // With infinite repeat the animation does not end by itself.
        return animation.hasStarted() && !animation.hasEnded();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The turn counter restarts with each start.
        rotationCount = 0;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    /**
     * Each turn starts where the last ended, in the next colour.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
        ring.storeOriginals();
        ring.goToNextColor();
        ring.setStartTrim(ring.getEndTrim());
        // After the finishing pass, later turns run at full length, and that pass does not count
        // as a turn.
        if (finishing) {
            finishing = false;
            animation.setDuration(ANIMATION_DURATION);
        } else {
            rotationCount = (rotationCount + 1) % NUM_POINTS;
        }
    }
}
