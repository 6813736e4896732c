/*
 * Holds the state of one animated arc and draws it. The arc's ends are startTrim and endTrim, each
 * offset by rotation and measured in turns, and every setter asks the Drawable.Callback to redraw.
 * storeOriginals copies the current values into the starting ones for the next turn, and
 * resetOriginals zeroes both sets. The package-visible colour, alpha and background fields are set
 * directly by callers and read at draw time.
 */
package com.dordavex.gamebox.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The arc LoadingDrawable draws. Trims and rotation are fractions of a turn; the starting values
 * are those stored when the current turn of the animation began.
 */
class ProgressRing {
    private final RectF arcBounds = new RectF();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable.Callback callback;
    private final float strokeWidth;
    private final double ringRadius;
    private float startTrim;
    private float endTrim;
    private float rotation;
    private float startingStartTrim;
    private float startingEndTrim;
    private float startingRotation;
    int[] colors = {Color.BLACK};
    int colorIndex;
    int alpha = 255;
    int backgroundColor;

    ProgressRing(Drawable.Callback callback, double ringRadius, float strokeWidth) {
        this.callback = callback;
        this.ringRadius = ringRadius;
        this.strokeWidth = strokeWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(strokeWidth);
    }

    void draw(Canvas canvas, Rect bounds) {
        arcBounds.set(bounds);
        // Shrinks the box so the arc's radius is ringRadius: bounds of 100 by 80 with ringRadius
        // 30 give an inset of 80/2 - 30 = 10 and an arc box of 80 by 60.
        float inset = Math.min(bounds.width(), bounds.height()) / 2F - (float) ringRadius;
        arcBounds.inset(inset, inset);
        float startAngle = (startTrim + rotation) * 360F;
        // Sweep is the end angle minus the start angle: startTrim 0.1, endTrim 0.6 and rotation
        // 0.25 give a start of 126 degrees and a sweep of 306 - 126 = 180.
        float sweepAngle = (endTrim + rotation) * 360F - startAngle;
        paint.setColor(colors[colorIndex]);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        // Below full alpha the ring fades under a circle of the background colour.
        if (alpha < 255) {
            circlePaint.setColor(backgroundColor);
            // The cover grows more opaque as alpha falls: alpha 200 draws it at 55, and alpha 0
            // draws it fully opaque.
            circlePaint.setAlpha(255 - alpha);
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2F, circlePaint);
        }
    }

    void goToNextColor() {
        // Wraps to the first colour: with three colours, index 2 steps to 0.
        colorIndex = (colorIndex + 1) % colors.length;
    }

    void storeOriginals() {
        startingStartTrim = startTrim;
        startingEndTrim = endTrim;
        startingRotation = rotation;
    }

    void resetOriginals() {
        startingStartTrim = 0;
        startingEndTrim = 0;
        startingRotation = 0;
        setStartTrim(0);
        setEndTrim(0);
        setRotation(0);
    }

    void setStartTrim(float startTrim) {
        this.startTrim = startTrim;
        callback.invalidateDrawable(null);
    }

    float getStartTrim() {
        return startTrim;
    }

    void setEndTrim(float endTrim) {
        this.endTrim = endTrim;
        callback.invalidateDrawable(null);
    }

    float getEndTrim() {
        return endTrim;
    }

    void setRotation(float rotation) {
        this.rotation = rotation;
        callback.invalidateDrawable(null);
    }

    float getStrokeWidth() {
        return strokeWidth;
    }

    double getRingRadius() {
        return ringRadius;
    }

    float getStartingStartTrim() {
        return startingStartTrim;
    }

    float getStartingEndTrim() {
        return startingEndTrim;
    }

    float getStartingRotation() {
        return startingRotation;
    }
}
