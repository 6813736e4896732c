/*
 * ProgressBar drawn rotated a quarter turn so it fills from bottom to top. onMeasure measures with
 * the width and height specs swapped and then swaps the result back, and onSizeChanged hands the
 * parent swapped sizes. The parent therefore lays out a horizontal bar whose length equals this
 * view's height, and onDraw turns the canvas to show that bar vertically.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 竖向进度条
 * 
 */
public class VerticalProgressBar extends ProgressBar {

	public VerticalProgressBar(Context context) {
		super(context);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.rotate(-90);
		// After the -90 degree turn, drawing x maps to screen height - x, so x 0 lands at the
		// bottom edge and the bar grows upward.
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent sizes a horizontal bar whose length comes from the height spec;
		// setMeasuredDimension swaps the result back into portrait.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The parent sees the swapped size, so its drawable bounds fit the horizontal bar drawn in
		// onDraw.
		super.onSizeChanged(h, w, oldw, oldh);
	}
}
