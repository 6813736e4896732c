/*
 * Shrinks a view from targetHeight to zero for an ExpandableLayoutItem. On the last frame it sets
 * the view to GONE and clears the item's opened flag instead of writing a zero height.
 */
package com.dordavex.gamebox.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseItemAnimation
  extends Animation
{
  final int targetHeight;
  final View view;
  final ExpandableLayoutItem item;
  
  CollapseItemAnimation(ExpandableLayoutItem layoutItem, View animatedView, int height)
  {
    item = layoutItem;
    view = animatedView;
    targetHeight = height;
  }
  
  @Override
  protected void applyTransformation(float interpolatedTime, Transformation transformation)
  {
    if (interpolatedTime == 1.0F)
    {
      view.setVisibility(View.GONE);
      item.opened = false;
    }
    else
    {
      // With targetHeight 300 at interpolatedTime 0.5 the height becomes 300 - 150 = 150.
      view.getLayoutParams().height = targetHeight - (int)(targetHeight * interpolatedTime);
      view.requestLayout();
    }
  }
  
  @Override
  public boolean willChangeBounds()
  {
    return true;
  }
}
