/*
 * Grows a view from zero toward targetHeight and marks the ExpandableLayout as opened on the last
 * frame. At that frame the height becomes WRAP_CONTENT, so the view ends at its natural height
 * rather than a fixed pixel value.
 */
package com.dordavex.gamebox.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation
  extends Animation
{
  final int targetHeight;
  final View view;
  final ExpandableLayout layout;
  
  ExpandAnimation(ExpandableLayout expandableLayout, View animatedView, int height)
  {
    layout = expandableLayout;
    view = animatedView;
    targetHeight = height;
  }
  
  @Override
  protected void applyTransformation(float interpolatedTime, Transformation transformation)
  {
    if (interpolatedTime == 1.0F) {
      layout.opened = true;
    }
    // Mid-animation the height is a share of the target, e.g. 200 at 0.5 gives 100.
    view.getLayoutParams().height = interpolatedTime == 1.0F ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(targetHeight * interpolatedTime);
    view.requestLayout();
  }
  
  @Override
  public boolean willChangeBounds()
  {
    return true;
  }
}
