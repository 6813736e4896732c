/*
 * Keeps the paging state in its fields and shows it in the footer. onClick and the scroll listener
 * request currentPage through the callback and set isLoading. The screen then reports back with
 * onLoadComplete, onLoadFailed or showEmpty, which clear isLoading and set the footer text. No
 * page is requested until setup supplies a callback.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that loads its pages one by one: scrolled to its end, it hands currentPage to its
 * PageChangeCallback; onLoadComplete turns the page, and a page shorter than PAGE_SIZE is the last.
 * A failed page is retried by a tap on the footer.
 */
public class LoadMoreListView extends ListView implements View.OnClickListener {
    // 每页条数，与请求的 pageSize 一致
    static final int PAGE_SIZE = 20;

    int lastItemPosition;
    boolean isLoading;
    boolean loadMoreDisabled;
    // pageIndex 从 1 开始
    int currentPage = 1;
    PageChangeCallback loadMoreListener;
    FooterView footerView;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new FooterView(context);
        footerView.clickListener = this;
        // The screen asks for the first page as soon as it starts.
        footerView.showLoading();
        // Not selectable, so a tap on it reaches the footer and not the list's item listener.
        addFooterView(footerView, null, false);
        setOnScrollListener(new LoadMoreListViewScrollListener(this));
    }

    public void setup(PageChangeCallback callback) {
        loadMoreListener = callback;
    }

    public int getPageIndex() {
        return currentPage;
    }

    /**
     * A page of count rows arrived; countBefore is the number of rows the list held before it.
     * A countBefore of 0 means the list starts again from page 1.
     */
    public void onLoadComplete(int countBefore, int count) {
        if (countBefore == 0) {
            currentPage = 1;
        }
        // Example: countBefore 0 with 20 rows gives page 2 and "加载更多". Then countBefore 20 with 5
        // rows gives page 3, "没有更多了", and no further requests.
        currentPage++;
        isLoading = false;
        loadMoreDisabled = count < PAGE_SIZE;
        // Nothing at all came back for the first page.
        if (countBefore == 0 && count == 0) {
            showEmpty();
        } else {
            footerView.setState(false, loadMoreDisabled ? "没有更多了" : "加载更多");
        }
    }

    /**
     * The page failed: the page stays, and a tap on the footer asks for it again.
     */
    public void onLoadFailed() {
        isLoading = false;
        // currentPage is unchanged, so the retry asks for the same page.
        footerView.setState(false, "加载失败，点击重试");
    }

    public void showEmpty() {
        isLoading = false;
        loadMoreDisabled = true;
        footerView.setState(false, "暂无数据");
    }

    /**
     * Footer tap: asks for the current page again, like reaching the end of the list.
     */
    @Override
    public void onClick(View view) {
        // These checks block a second request while one is out, any request after the last page or
        // an empty list, and any request before setup.
        if (!isLoading && !loadMoreDisabled && loadMoreListener != null) {
            footerView.showLoading();
            isLoading = true;
            loadMoreListener.onPageChanged(currentPage);
        }
    }
}
