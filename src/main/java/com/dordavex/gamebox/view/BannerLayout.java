/*
 * Builds the banner in code. The pager fills the layout, and a LinearLayout of dot views sits
 * centred 6dp above its bottom. setAdapter creates the dots and hands the adapter and tap listener
 * to the pager. After that, the pager's page callbacks, already in wrapped positions, keep the
 * dots in step.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Banner: an AutoScrollViewPager with a row of dots over its bottom edge, one a page, the dot of
 * the page shown in full white. Unless its height is fixed it is 2/5 of its width high.
 */
public class BannerLayout extends RelativeLayout implements PageChangeListener {
    private final AutoScrollViewPager pager;
    private final LinearLayout dots;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new AutoScrollViewPager(context);
        // The banner is the pager's page listener, so the position it receives is directly a dot
        // index.
        pager.setOnPageChangeListener(this);
        // The pager is added before the dots, so the dots are drawn on top of the pages.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(6);
        addView(dots, params);
    }

    public void setAdapter(PagerAdapter adapter, OnPageChangedListener listener) {
        // Old dots are removed, so a second call gives exactly adapter.getCount() dots. A null
        // adapter throws at getCount.
        dots.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            View dot = new View(getContext());
            dot.setBackgroundDrawable(circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            // Each dot is 6dp square with 3dp on either side, so dot centres are 12dp apart.
            params.leftMargin = params.rightMargin = dp(3);
            dots.addView(dot, params);
        }
        pager.setOnPageChangedListener(listener);
        pager.setAdapter(adapter);
        // Marks the first dot right away instead of waiting for a page change.
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Example with 3 dots and position 1: the alphas are 0.4, 1, 0.4. A position outside
            // the range leaves every dot dimmed.
            dots.getChildAt(i).setAlpha(i == position ? 1F : 0.4F);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Example: a width of 1080px gives an exact height of 432px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 2 / 5, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(int value) {
        // The cast truncates: 6dp at density 2.625 is 15.75, which becomes 15px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
