/*
 * Compound header view that inflates the section layout into this LinearLayout and shows an icon,
 * a title and an optional "more" link. initViews reads the three attributes and finds the child
 * views, and onFinishInflate applies the values. onFinishInflate runs only when the view comes
 * from XML, so a view built in code keeps the layout's own defaults.
 */
package com.dordavex.gamebox.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavex.gamebox.Styleable;
import com.dordavex.gameinfo.R;

public class SectionLayout extends LinearLayout {

	private int iconResId;
	private String title;
	private boolean showMore;

	private ImageView iconView;
	private TextView titleView;
	private TextView moreView;

	public SectionLayout(Context context) {
		super(context);
		initViews(context, null, 0);
	}

	public SectionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SectionLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context, attrs, defStyle);
	}

	private void initViews(Context context, AttributeSet attrs, int defStyle) {
		// With null attrs and no style the values fall back to the defaults below: no icon, a null
		// title and showMore false.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, Styleable.SectionLayout, defStyle, 0);
		// Indexes 0, 1 and 2 follow the attribute order of Styleable.SectionLayout.
		iconResId = ta.getResourceId(0, 0);
		title = ta.getString(1);
		showMore = ta.getBoolean(2, false);
		ta.recycle();
		
		// Passing this as the root attaches the inflated children directly, so findViewById below
		// can find them.
		LayoutInflater.from(context).inflate(R.layout.section, this);
		iconView = (ImageView) findViewById(R.id.iv_icon);
		titleView = (TextView) findViewById(R.id.tv_name);
		moreView = (TextView) findViewById(R.id.tv_more);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		iconView.setImageResource(iconResId);
		titleView.setText(title);
		// GONE rather than INVISIBLE, so a hidden link takes no space in the row.
		moreView.setVisibility(showMore ? View.VISIBLE : View.GONE);
	}

	public void setOnClickMoreListener(OnClickListener listener) {
		// When showMore is false or the listener is null nothing is set, so a null listener cannot
		// clear one set earlier.
		if (showMore && listener != null) {
			moreView.setOnClickListener(listener);
		}
	}
}
