/*
 * Load-more scroll listener for LoadMoreListView. Once scrolling stops with the last row in view,
 * it shows the footer's loading state and asks loadMoreListener for the current page.
 */
package com.dordavex.gamebox.view;

import android.util.Log;
import android.widget.AbsListView;

class LoadMoreListViewScrollListener
  implements AbsListView.OnScrollListener
{
  final LoadMoreListView listView;
  
  LoadMoreListViewScrollListener(LoadMoreListView loadMoreListView)
  {
    listView = loadMoreListView;
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // firstVisibleItem 20 with 6 visible rows stores 24, one before the last visible row.
    listView.lastItemPosition = (firstVisibleItem + visibleItemCount - 1 - 1);
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    Log.i("loadmore", "count=" + listView.getCount() + "\nlastItemPosition=" + listView.lastItemPosition);
    // A count of 26 gives 24, so the request fires only when the final row is on screen.
    if ((scrollState == SCROLL_STATE_IDLE) && (listView.lastItemPosition == listView.getCount() - 1 - 1)) {
      if ((!listView.isLoading) && (!listView.loadMoreDisabled))
      {
        // The footer shows loading even when no listener is set; isLoading is then left false, so
        // a later stop tries again.
        listView.footerView.showLoading();
        if (listView.loadMoreListener != null)
        {
          listView.isLoading = true;
          listView.loadMoreListener.onPageChanged(listView.currentPage);
        }
      }
    }
  }
}
