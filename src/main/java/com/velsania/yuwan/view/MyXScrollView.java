/*
 * Lets this scroll view take part in nested scrolling as a parent. When a nested child scrolls
 * content upward, this view scrolls itself first until it reaches its bottom, and the child only
 * gets what is left.
 */
package com.velsania.yuwan.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.util.AttributeSet;
import android.view.View;

import comhrsj.xrefreshview.XScrollView;

public class MyXScrollView extends XScrollView implements NestedScrollingParent{

  public MyXScrollView(Context context) {
    super(context);
  }

  public MyXScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Gives the first child's height minus this view's height, or 0 with no child; a child shorter
   * than the view gives a negative value.
   */
  private int getMaxScrollY(){
    int maxScrollY = 0;
    if(getChildCount() > 0){
      View child = getChildAt(0);
       maxScrollY = child.getHeight() - getHeight();
    }
    return maxScrollY;
  }

  @Override
  public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
    if(dy > 0){
      int totalDis = getScrollY();
      int maxScrollY = getMaxScrollY();
      // A negative or zero maximum fails this check, so nothing is consumed and the child scrolls
      // alone.
      if(totalDis < maxScrollY){
        int dy2 = 0;
        dy2 = maxScrollY - totalDis;
        // For example, with scrollY 300, maximum 500 and dy 250, the room is 200, so 200 is
        // scrolled and consumed and the child gets the other 50.
        if(dy2 >= dy){
          dy2 = dy;
        }
        scrollBy(0, dy2);
        consumed[1] = dy2;
      }
    }
  }
}
