/*
 * Runnable that clears isAnimating on the layout of its click listener, so that layout accepts a
 * new toggle.
 */
package com.dordavex.gamebox.view;

class ExpandableLayoutUnlockTask
  implements Runnable
{
  final ExpandableLayoutClickListener owner;
  
  ExpandableLayoutUnlockTask(ExpandableLayoutClickListener listener)
  {
    owner = listener;
  }
  
  @Override
  public void run()
  {
    owner.layout.isAnimating = false;
  }
}
