/*
 * Grows a view from zero toward targetHeight, then switches it to WRAP_CONTENT on the final frame.
 * Unlike ExpandAnimation, it leaves the ExpandableLayoutItem's opened flag as it is.
 */
package com.dordavex.gamebox.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandItemAnimation
  extends Animation
{
  final int targetHeight;
  final View view;
  final ExpandableLayoutItem item;
  
  ExpandItemAnimation(ExpandableLayoutItem layoutItem, View animatedView, int height)
  {
    item = layoutItem;
    view = animatedView;
    targetHeight = height;
  }
  
  @Override
  protected void applyTransformation(float interpolatedTime, Transformation transformation)
  {
    // The cast truncates: targetHeight 150 at 0.3 gives 45.
    view.getLayoutParams().height = interpolatedTime == 1.0F ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(targetHeight * interpolatedTime);
    view.requestLayout();
  }
  
  @Override
  public boolean willChangeBounds()
  {
    return true;
  }
}
