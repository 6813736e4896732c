/*
 * Callback that receives a page number; LoadMoreListViewScrollListener calls it with the list's
 * current page when more data is needed.
 */
package com.dordavex.gamebox.view;

public abstract interface PageChangeCallback
{
  public abstract void onPageChanged(int page);
}
