/*
 * Draws the percentage in black 12sp text, centred over a horizontal progress bar, after the bar
 * so the text is on top.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 下载进度条：水平进度条，中间显示百分比
 */
public class MyProgress extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setColor(Color.BLACK);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: progress 37 of max 200 gives 3700 / 200 = 18, shown as "18%". The division
        // truncates, and Math.max keeps a max of 0 from dividing by zero.
        String text = getProgress() * 100 / Math.max(1, getMax()) + "%";
        // ascent is negative, so this baseline centres the text box. Example: height 40, ascent
        // -11 and descent 3 give (40 + 11 - 3) / 2 = 24.
        canvas.drawText(text, getWidth() / 2F, (getHeight() - paint.ascent() - paint.descent()) / 2F, paint);
    }
}
