/*
 * Animation that shrinks a view from targetHeight to zero. On the final frame it hides the view
 * and marks the ExpandableLayout as not opened. willChangeBounds returns true because the view's
 * layout height changes on each frame.
 */
package com.dordavex.gamebox.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation
  extends Animation
{
  final int targetHeight;
  final View view;
  final ExpandableLayout layout;
  
  CollapseAnimation(ExpandableLayout expandableLayout, View animatedView, int height)
  {
    layout = expandableLayout;
    view = animatedView;
    targetHeight = height;
  }
  
  @Override
  protected void applyTransformation(float interpolatedTime, Transformation transformation)
  {
    if (interpolatedTime == 1.0F)
    {
      view.setVisibility(View.GONE);
      layout.opened = false;
    }
    else
    {
      // Remaining height falls linearly: targetHeight 200 at interpolatedTime 0.25 gives 200 - 50
      // = 150.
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
