/*
 * Image view drawn on a filled circular background of the given color, where radius is in dp. On
 * Lollipop or later the circle is a plain oval and elevation supplies the shadow. On older
 * versions a RadialShadowShape paints a gradient ring, and the view grows by shadowRadius on each
 * side with matching padding. It also forwards view animation start and end to an optional
 * Animation.AnimationListener.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.animation.Animation;
import android.widget.ImageView;

public class CircleShadowView extends ImageView {

    int shadowRadius;

    private Animation.AnimationListener animationListener;

    public CircleShadowView(Context context, int color, float radius) {
        super(context);

        float density = getContext().getResources().getDisplayMetrics().density;

        // Twice the radius in pixels, e.g. radius 20 at density 2 gives 80 px.
        final int diameter = (int) (radius * density * 2);
        // The shadow drops half of 3.5 dp, e.g. 3.5 at density 2, truncated to 3 px.
        final int yOffset = (int) (3.5f * density / 2);
        final int xOffset = 0;
        shadowRadius = (int) (3.5f * density);

        ShapeDrawable circle;
        if (isLollipopOrLater()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4 * density);
        } else {
            circle = new ShapeDrawable(new RadialShadowShape(this, shadowRadius, diameter));
            // 添加内阴影
            ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, circle.getPaint());

            circle.getPaint().setShadowLayer(shadowRadius, xOffset, yOffset, 0x1E000000);

            int padding = shadowRadius;
            // 内阴影裁剪，设置padding值
            setPadding(padding, padding, padding, padding);
        }

        // 内阴影绘制前设置背景色
        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);
    }

    private boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();

        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();

        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Adds the shadow ring on both sides, e.g. a 7 px shadow turns an 80 px measure into 94.
        if (!isLollipopOrLater()) {
            // 自定义内阴影
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight() + shadowRadius * 2);
        }

    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    /**
     * Set the view's background color.
     *
     * @param color the color to set as the background.
     */
    @Override
    public void setBackgroundColor(int color) {
        // Only recolors the shape paint, keeping the circle; other backgrounds are left as they
        // are.
        if (getBackground() instanceof ShapeDrawable) {
            final ShapeDrawable background = (ShapeDrawable) getBackground();
            background.getPaint().setColor(color);
        }
    }

    /**
     * Set the view's background color.
     *
     * @param colorRes the color resource to set as the background.
     */
    public void setBackgroundColorRes(int colorRes) {
        setBackgroundColor(getContext().getResources().getColor(colorRes));
    }
}
