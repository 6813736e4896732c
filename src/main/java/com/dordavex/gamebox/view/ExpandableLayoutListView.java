/*
 * Keeps paging state like LoadMoreListView, but has no footer. isLoading, allLoaded and
 * currentPage are read by the scroll listener set in setup, which asks the ScreenChangeCallback
 * for a page. performItemClick drives the show and hide of the rows.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView of ExpandableLayoutItem rows: a tap on a row opens its content part (or closes it when
 * open) and closes the others. Pages load like LoadMoreListView's, through a ScreenChangeCallback.
 */
public class ExpandableLayoutListView extends ListView {
    // 每页条数，与请求的 pageSize 一致
    static final int PAGE_SIZE = 20;

    /**
     * The last tapped adapter position, or -1 before any tap.
     */
    Integer openedPosition = -1;
    int lastItemPosition;
    boolean isLoading;
    boolean loadMoreDisabled;
    boolean allLoaded;
    // pageIndex 从 1 开始
    int currentPage = 1;
    ScreenChangeCallback loadMoreListener;

    public ExpandableLayoutListView(Context context) {
        this(context, null);
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new ExpandableListScrollListener(this));
    }

    public void setup(ScreenChangeCallback callback) {
        loadMoreListener = callback;
        // Replaces the listener set by the constructor, since a ListView keeps only one scroll
        // listener.
        setOnScrollListener(new ExpandableListLoadMoreListener(this));
    }

    public int getPageIndex() {
        return currentPage;
    }

    /**
     * Same rule as LoadMoreListView.onLoadComplete: the page turns, and a short page is the last.
     */
    public void onLoadComplete(int countBefore, int count) {
        if (countBefore == 0) {
            currentPage = 1;
        }
        currentPage++;
        isLoading = false;
        // Example: a first page (countBefore 0) of 20 rows leaves currentPage at 2 with more to
        // load. A page of 7 sets allLoaded and disables loading more.
        allLoaded = count < PAGE_SIZE;
        loadMoreDisabled = allLoaded;
    }

    /**
     * The page failed: the page stays, and the next scroll to the bottom asks for it again.
     */
    public void onLoadFailed() {
        isLoading = false;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        openedPosition = position;
        int i = 0;
        // Only visible children are looked at, so rows scrolled off keep their state. Each child
        // must hold a tagged ExpandableLayoutItem, or this throws.
        while (i < getChildCount()) {
            ExpandableLayoutItem item = (ExpandableLayoutItem) getChildAt(i).findViewWithTag(ExpandableLayoutItem.class.getName());
            // Every open row closes, the tapped one included, so a tap on an open row only closes
            // it.
            if (item.isOpened().booleanValue()) {
                item.hide();
            } else if (i == position - getFirstVisiblePosition()) {
                item.show();
            }
            i += 1;
        }
        return super.performItemClick(view, position, id);
    }
}
