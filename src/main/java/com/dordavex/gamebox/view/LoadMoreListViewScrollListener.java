package com.dordavex.gamebox.view;

import android.util.Log;
import android.widget.AbsListView;

class LoadMoreListViewScrollListener
  implements AbsListView.OnScrollListener
{
  final LoadMoreListView listView2;
  
  LoadMoreListViewScrollListener(LoadMoreListView loadMoreListView)
  {
    listView2 = loadMoreListView;
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    listView2.lastItemPosition = (firstVisibleItem + visibleItemCount - 1 - 1);
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    Log.i("loadmore", "count=" + listView2.getCount() + "\nlastItemPosition=" + listView2.lastItemPosition);
    if ((scrollState == 0) && (listView2.lastItemPosition == listView2.getCount() - 1 - 1)) {
      if ((!listView2.isLoading) && (!listView2.loadMoreDisabled))
      {
        // The footer shows loading even when no listener is set. In that case isLoading stays
        // false.
        listView2.footerView.showLoading();
        if (listView2.loadMoreListener != null)
        {
          listView2.isLoading = true;
          listView2.loadMoreListener.onPageChanged(listView2.currentPage);
        }
      }
    }
  }
}
