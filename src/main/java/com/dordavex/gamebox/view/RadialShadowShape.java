/*
 * Oval shape that draws a soft shadow for CircleShadowView before Lollipop. The constructor writes
 * shadowRadius back into the view. draw centers two circles on the view's current size: first the
 * gradient disc at radius plus shadow, then the filled circle.
 */
package com.dordavex.gamebox.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.shapes.OvalShape;

class RadialShadowShape extends OvalShape {
    final CircleShadowView view;
    private RadialGradient gradient;
    private Paint shadowPaint = new Paint();
    private int diameter;

    public RadialShadowShape(CircleShadowView view, int shadowRadius, int diameter) {
        this.view = view;
        view.shadowRadius = shadowRadius;
        this.diameter = diameter;
        // 设置渐变色，渐变半径为阴影宽度（边缘由深变浅）
        gradient = new RadialGradient(this.diameter / 2, this.diameter / 2,
                view.shadowRadius, new int[]{0x3D000000, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
        shadowPaint.setShader(gradient);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        final int viewWidth = view.getWidth();
        final int viewHeight = view.getHeight();

        // 首先绘制阴影（半径加上阴影宽度）
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2) + view.shadowRadius, shadowPaint);
        // 再绘制圆形
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2), paint);
    }
}
