package com.dordavex.gamebox.view;

import android.util.Log;
import android.widget.AbsListView;

class ExpandableListLoadMoreListener
  extends ExpandableListScrollListener
{
  final ExpandableLayoutListView listView2;
  
  ExpandableListLoadMoreListener(ExpandableLayoutListView expandableListView)
  {
    super(expandableListView);
    listView2 = expandableListView;
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Stores first + visible - 2. With 20 rows, first 14 and visible 6, this gives 18, which
    // equals count - 2 and triggers a load.
    listView2.lastItemPosition = (firstVisibleItem + visibleItemCount - 1 - 1);
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    Log.i("loadmore", "count=" + listView2.getCount() + "\nlastItemPosition=" + listView2.lastItemPosition);
    // Checked only when scrolling stops (state 0) with the bottom row on screen.
    if ((scrollState == 0) && (listView2.lastItemPosition == listView2.getCount() - 1 - 1))
    {
      if (listView2.allLoaded) {
        ToastUtils.showMessage("亲，数据加载完了");
      }
      if ((!listView2.isLoading) && (!listView2.loadMoreDisabled) && (listView2.loadMoreListener != null))
      {
        // isLoading is set before the callback to block repeat requests. This class never resets
        // it.
        listView2.isLoading = true;
        listView2.loadMoreListener.onIndexChanged(listView2.currentPage);
      }
    }
  }
}
