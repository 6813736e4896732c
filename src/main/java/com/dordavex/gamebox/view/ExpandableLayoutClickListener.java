/*
 * Toggles an ExpandableLayout's content on click. It sets isAnimating and posts
 * ExpandableLayoutUnlockTask to clear it after duration milliseconds, so clicks during that window
 * are ignored.
 */
package com.dordavex.gamebox.view;

import android.os.Handler;
import android.view.View;

class ExpandableLayoutClickListener
  implements View.OnClickListener
{
  final ExpandableLayout layout;
  
  ExpandableLayoutClickListener(ExpandableLayout expandableLayout)
  {
    layout = expandableLayout;
  }
  
  @Override
  public void onClick(View view)
  {
    if (!layout.isAnimating)
    {
      // A visible content view collapses.
      if (layout.contentLayout.getVisibility() == View.VISIBLE) {
        layout.collapse(layout.contentLayout);
      } else {
        layout.expand(layout.contentLayout);
      }
      layout.isAnimating = true;
      // The Handler binds to the looper of the thread that handles the click.
      new Handler().postDelayed(new ExpandableLayoutUnlockTask(this), layout.duration.intValue());
    }
  }
}
