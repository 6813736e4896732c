/*
 * Builds the footer in code: a centred row of a small ProgressBar and a TextView, padded 12dp. Its
 * own clicks go to FooterClickListener.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer row of LoadMoreListView: a small spinner and a line of text. A tap goes to clickListener
 * (the list, which retries the page).
 */
public class FooterView extends LinearLayout {
    /**
     * Set by the owning list after construction; null until then.
     */
    View.OnClickListener clickListener;
    private final ProgressBar progress;
    private final TextView text;

    public FooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12dp, cut to whole pixels: 36px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progress);
        text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        addView(text);
        setOnClickListener(new FooterClickListener(this));
    }

    public void showLoading() {
        setState(true, "正在加载...");
    }

    /**
     * Shows the text, with the spinner only while loading.
     */
    void setState(boolean loading, String message) {
        // GONE rather than INVISIBLE, so the text is centred alone in the row.
        progress.setVisibility(loading ? VISIBLE : GONE);
        text.setText(message);
    }
}
