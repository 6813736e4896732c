/*
 * Tracks the list's scroll state and, while scrolling, keeps only the item at openedPosition open.
 * It walks the visible children, hides any other opened item, and reopens the item at
 * openedPosition unless the user closed it.
 */
package com.dordavex.gamebox.view;

import android.widget.AbsListView;

public class ExpandableListScrollListener
  implements AbsListView.OnScrollListener
{
  final ExpandableLayoutListView listView;
  private int scrollState;
  
  public ExpandableListScrollListener(ExpandableLayoutListView expandableListView)
  {
    listView = expandableListView;
    scrollState = SCROLL_STATE_IDLE;
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // While idle nothing changes, so items move only during an active scroll.
    if (scrollState == SCROLL_STATE_IDLE) {
      return;
    }
    int i = 0;
    while (i < listView.getChildCount())
    {
      // Each child must hold a view tagged with the ExpandableLayoutItem class name, or item is
      // null and the next line throws.
      ExpandableLayoutItem item = (ExpandableLayoutItem)listView.getChildAt(i).findViewWithTag(ExpandableLayoutItem.class.getName());
      // Converts the adapter position to a child index: openedPosition 12 with first visible 10
      // maps to child 2.
      if ((item.isOpened().booleanValue()) && (i != listView.openedPosition.intValue() - listView.getFirstVisiblePosition())) {
        item.hide();
      } else if ((!item.getCloseByUser()) && (!item.isOpened().booleanValue()) && (i == listView.openedPosition.intValue() - listView.getFirstVisiblePosition())) {
        item.show();
      }
      i += 1;
    }
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int state)
  {
    scrollState = state;
  }
}
