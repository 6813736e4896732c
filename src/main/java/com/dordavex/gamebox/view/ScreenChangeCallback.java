/*
 * Callback that takes an index; ExpandableListLoadMoreListener calls it with the list's current
 * page to request more.
 */
package com.dordavex.gamebox.view;

public abstract interface ScreenChangeCallback
{
  public abstract void onIndexChanged(int index);
}
