/*
 * Closes an opened ExpandableLayoutItem when a touch is released and records that the user closed
 * it. It returns true only for ACTION_DOWN on an opened item, which claims the rest of that
 * gesture for this listener.
 */
package com.dordavex.gamebox.view;

import android.view.MotionEvent;
import android.view.View;

class ExpandableLayoutItemTouchListener
  implements View.OnTouchListener
{
  final ExpandableLayoutItem item;
  
  ExpandableLayoutItemTouchListener(ExpandableLayoutItem layoutItem)
  {
    item = layoutItem;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    boolean consumed = false;
    if ((item.isOpened().booleanValue()) && (event.getAction() == MotionEvent.ACTION_UP))
    {
      item.hideNow();
      item.closeByUser = true;
    }
    if ((item.isOpened().booleanValue()) && (event.getAction() == MotionEvent.ACTION_DOWN)) {
      consumed = true;
    }
    return consumed;
  }
}
