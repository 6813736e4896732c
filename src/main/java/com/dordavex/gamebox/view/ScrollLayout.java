/*
 * Horizontal pager that shows one full-size child at a time. onMeasure gives every child the
 * view's exact size, and onLayout places the children side by side. The current screen is shown by
 * scrolling X to currentScreen times the width. onInterceptTouchEvent takes a gesture once a
 * horizontal drag passes the touch slop, onTouchEvent drags the content and, on release, picks a
 * screen from the fling velocity or the nearest position, and computeScroll plays the Scroller
 * animation frame by frame.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollLayout
extends ViewGroup
{
  private Scroller scroller;
  private int defaultScreen = 0;
  /**
   * 0 means rest; 1 means a drag or an unfinished snap owns the gesture.
   */
  private int touchState = 0;
  /**
   * Stored and returned only through its setter and getter; scrolling never reads or changes it.
   */
  private int currentScreenIndex = 0;
  private float downX;
  private float downY;
  private int touchSlop;
  /**
   * Index of the screen shown or being snapped to; onMeasure and setToScreen scroll to it.
   */
  private int currentScreen;
  /**
   * Obtained on the first touch event and recycled on ACTION_UP.
   */
  private VelocityTracker velocityTracker;
  private OnScreenChangeListener screenChangeListener;
  private OnScreenChangeListenerDataLoad dataLoadListener;
  
  public ScrollLayout(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public ScrollLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.scroller = new Scroller(context);
    this.currentScreen = this.defaultScreen;
    this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }
  
  /**
   * Adding half a width rounds to the closest page: with width 1080, scrollX 600 gives 1140 / 1080
   * = 1, and scrollX 500 gives 1040 / 1080 = 0. A width of 0 throws ArithmeticException.
   */
  public void snapToNearestScreen()
  {
    int width = getWidth();
    snapToScreen((width / 2 + getScrollX()) / width);
  }
  
  public void snapToScreen(int screen)
  {
    // Clamps into range; with no children the upper bound is -1, so the result is 0.
    screen = Math.max(0, Math.min(screen, getChildCount() - 1));
    if (getScrollX() != screen * getWidth())
    {
      int delta = screen * getWidth() - getScrollX();
      // The duration is 2 ms per pixel: moving from scrollX 1500 to screen 2 at width 1080 gives a
      // delta of 660 and 1320 ms.
      this.scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
      this.currentScreen = screen;
      invalidate();
    }
  }
  
  @Override
  public void computeScroll()
  {
    // Runs during drawing; postInvalidate requests the next frame until the Scroller reports that
    // it is finished.
    if (this.scroller.computeScrollOffset())
    {
      scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
      postInvalidate();
    }
  }
  
  public int getCurScreen()
  {
    return this.currentScreen;
  }
  
  public int getCurrentScreenIndex()
  {
    return this.currentScreenIndex;
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    // Returns true by default, so move events during an active drag go to onTouchEvent instead of
    // the children.
    boolean intercept = true;
    Log.e("ScrollLayout", "onInterceptTouchEvent-slop:" + this.touchSlop);
    int action = event.getAction();
    // while a drag is already in progress, keep intercepting move events
    if ((action != MotionEvent.ACTION_MOVE) || (this.touchState == 0))
    {
      float x = event.getX();
      float y = event.getY();
      switch (action)
      {
      case MotionEvent.ACTION_DOWN: 
        downX = x;
        downY = y;
        // A touch that lands while a snap animation still runs is taken at once and does not reach
        // the children.
        this.touchState = scroller.isFinished() ? 0 : 1;
        break;
      case MotionEvent.ACTION_UP: 
      case MotionEvent.ACTION_CANCEL: 
        this.touchState = 0;
        break;
      case MotionEvent.ACTION_MOVE: 
        // Only horizontal travel counts: with a slop of 16, moving from x 100 to x 120 gives 20
        // and starts a drag.
        if ((int)Math.abs(downX - x) > touchSlop) {
          touchState = 1;
        }
        break;
      default: 
        break;
      }
      // At rest the children keep the event, so taps and vertical gestures reach them.
      if (this.touchState == 0) {
        intercept = false;
      }
    }
    return intercept;
  }
  
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    Log.e("ScrollLayout", "onLayout");
    // Every pass lays the children out, also when only a child was added or shown.
    {
      int childCount = getChildCount();
      int childLeft = 0;
      int index = 0;
      while (index < childCount)
      {
        View child = getChildAt(index);
        // Gone children take no horizontal space.
        if (child.getVisibility() != View.GONE)
        {
          int childWidth = child.getMeasuredWidth();
          // Each child starts where the previous visible one ended, so with equal widths child n
          // begins at n times the width.
          child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
          childLeft += childWidth;
        }
        index += 1;
      }
    }
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    Log.e("ScrollLayout", "onMeasure");
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    // Both dimensions must be exact, because each child gets the full width.
    if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
      // The measure specs are passed to the children unchanged, which gives each child the exact
      // parent size.
      throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
    }
    if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
      throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
    }
    int childCount = getChildCount();
    int i = 0;
    while (i < childCount)
    {
      // Each child receives the parent's own specs, so every screen is exactly as large as this
      // view.
      getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
      i += 1;
    }
    // Keeps the current screen aligned after a size change, e.g. screen 2 at width 1080 scrolls to
    // 2160.
    scrollTo(this.currentScreen * width, 0);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Obtained lazily because ACTION_UP recycles the tracker and sets it to null.
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);
    int action = event.getAction();
    float x = event.getX();
    event.getY();
    switch (action)
    {
    case MotionEvent.ACTION_DOWN: 
      Log.e("ScrollLayout", "event down!");
      // A finger put down mid-snap stops the page where it is.
      if (!scroller.isFinished()) {
        scroller.abortAnimation();
      }
      downX = x;
      break;
    case MotionEvent.ACTION_UP: 
      Log.e("ScrollLayout", "event : up");
      VelocityTracker tracker = velocityTracker;
      // Units of 1000 give pixels per second for the 600 thresholds below.
      tracker.computeCurrentVelocity(1000);
      int velocityX = (int)tracker.getXVelocity();
      Log.e("ScrollLayout", "velocityX:" + velocityX);
      // A positive X velocity means the finger moved right, which reveals the screen to the left.
      if ((velocityX > 600) && (currentScreen > 0))
      {
        Log.e("ScrollLayout", "snap left");
        snapToScreen(currentScreen - 1);
      }
      else if ((velocityX < -600) && (currentScreen < getChildCount() - 1))
      {
        Log.e("ScrollLayout", "snap right");
        snapToScreen(currentScreen + 1);
      }
      else
      {
        snapToNearestScreen();
      }
      if (velocityTracker != null)
      {
        velocityTracker.recycle();
        velocityTracker = null;
      }
      touchState = 0;
      break;
    case MotionEvent.ACTION_MOVE: 
      // downX is updated on each move, so deltaX is the step since the last event: 300 to 280
      // gives 20, and the content scrolls 20 pixels toward the next screen.
      int deltaX = (int)(downX - x);
      downX = x;
      scrollBy(deltaX, 0);
      break;
    case MotionEvent.ACTION_CANCEL: 
      // A cancelled gesture settles on the closest page instead of staying between two pages.
      snapToNearestScreen();
      touchState = 0;
      break;
    default: 
      break;
    }
    // Always consumes the event, so the whole gesture stays with this view.
    return true;
  }
  
  public void setCurrentScreenIndex(int index)
  {
    // Only stores the value; it does not scroll.
    this.currentScreenIndex = index;
  }
  
  public void setOnScreenChangeListener(OnScreenChangeListener listener)
  {
    // Replaces any earlier listener; passing null clears it.
    screenChangeListener = listener;
  }
  
  public void setOnScreenChangeListenerDataLoad(OnScreenChangeListenerDataLoad listener)
  {
    dataLoadListener = listener;
  }
  
  public void setToScreen(int screen)
  {
    // Jumps without animation. Before layout the width is 0 and this scrolls to 0, but
    // currentScreen is kept, and onMeasure later scrolls to the right page.
    screen = Math.max(0, Math.min(screen, getChildCount() - 1));
    this.currentScreen = screen;
    screen *= getWidth();
    scrollTo(screen, 0);
  }
}
