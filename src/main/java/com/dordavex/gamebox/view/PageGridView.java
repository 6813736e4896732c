/*
 * Stacks a GridView over a ProgressBar in a vertical LinearLayout. The grid, the indicator and the
 * PageGridHandler built here with this view are package-visible.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A grid with a loading indicator under it. Messages to handler (from any thread) set the
 * indicator's visibility; hiding it refreshes the grid (see PageGridHandler).
 */
public class PageGridView extends LinearLayout {
    final GridView grid;
    final ProgressBar indicator;
    final PageGridHandler handler = new PageGridHandler(this);

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new GridView(context);
        // Height 0 with weight 1 gives the grid only the space the wrap-content indicator leaves,
        // so the bar stays on screen under a long grid.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1F));
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
