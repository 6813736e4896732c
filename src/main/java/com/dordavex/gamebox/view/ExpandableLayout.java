/*
 * Opens and closes its second child with a height animation. ExpandableLayoutClickListener on the
 * first child starts it. expand and collapse build ExpandAnimation or CollapseAnimation with the
 * platform's short animation time. measureHeight is shared with ExpandableLayoutItem.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Its first child is a header; a click on it opens or closes the second child, the content part.
 */
public class ExpandableLayout extends LinearLayout {
    boolean opened;
    boolean isAnimating;
    Integer duration;
    View contentLayout;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The platform's short animation time in milliseconds, used by every animation here.
        duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least two inflated children; with fewer, getChildAt returns null and this
        // throws.
        getChildAt(0).setOnClickListener(new ExpandableLayoutClickListener(this));
        contentLayout = getChildAt(1);
        contentLayout.setVisibility(GONE);
    }

    void expand(View view) {
        // Measured while still hidden and with its height param set to 0, so the animation grows
        // it from nothing to the full height. Before the first layout getWidth is 0.
        int height = measureHeight(view, getWidth());
        view.setVisibility(VISIBLE);
        ExpandAnimation animation = new ExpandAnimation(this, view, height);
        animation.setDuration(duration.intValue());
        view.startAnimation(animation);
    }

    void collapse(View view) {
        // Starts from the height of the last measure.
        CollapseAnimation animation = new CollapseAnimation(this, view, view.getMeasuredHeight());
        animation.setDuration(duration.intValue());
        view.startAnimation(animation);
    }

    /**
     * The height the view takes at the given width; its height is set to 0 for the opening.
     */
    static int measureHeight(View view, int width) {
        // The exact width makes text wrap as it will on screen; the unspecified height yields the
        // full natural height.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.getLayoutParams().height = 0;
        return view.getMeasuredHeight();
    }
}
