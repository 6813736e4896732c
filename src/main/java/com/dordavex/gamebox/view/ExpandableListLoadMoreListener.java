/*
 * Load-more scroll listener for ExpandableLayoutListView. It overrides both callbacks without
 * calling super, so the parent class's item hide and show logic does not run for it. When
 * scrolling stops on the last row, it asks loadMoreListener for the current page.
 */
package com.dordavex.gamebox.view;

import android.util.Log;
import android.widget.AbsListView;

class ExpandableListLoadMoreListener
  extends ExpandableListScrollListener
{
  ExpandableListLoadMoreListener(ExpandableLayoutListView expandableListView)
  {
    super(expandableListView);
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Stores the visible position just before the last visible row: firstVisibleItem 10 with 5
    // visible rows gives 13.
    listView.lastItemPosition = (firstVisibleItem + visibleItemCount - 1 - 1);
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    Log.i("loadmore", "count=" + listView.getCount() + "\nlastItemPosition=" + listView.lastItemPosition);
    // Fires only when scrolling stops with the last row in view. With a count of 15 and 13 stored
    // in onScroll, 15 - 2 = 13 matches.
    if ((scrollState == SCROLL_STATE_IDLE) && (listView.lastItemPosition == listView.getCount() - 1 - 1))
    {
      // The toast does not block the request below; the guards below decide that.
      if (listView.allLoaded) {
        ToastUtils.showMessage("亲，数据加载完了");
      }
      if ((!listView.isLoading) && (!listView.loadMoreDisabled) && (listView.loadMoreListener != null))
      {
        // Set before the callback so that further idle events skip the request while it is in
        // progress.
        listView.isLoading = true;
        listView.loadMoreListener.onIndexChanged(listView.currentPage);
      }
    }
  }
}
