/*
 * Runnable that clears the given ExpandableLayoutItem's isAnimating flag when it runs, so the item
 * accepts toggles again.
 */
package com.dordavex.gamebox.view;

class ItemLockReleaseRunnable
  implements Runnable
{
  final ExpandableLayoutItem item;
  
  ItemLockReleaseRunnable(ExpandableLayoutItem layoutItem)
  {
    item = layoutItem;
  }
  
  @Override
  public void run()
  {
    item.isAnimating = false;
  }
}
