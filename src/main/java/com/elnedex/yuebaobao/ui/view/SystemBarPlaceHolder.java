/*
 * A placeholder view that takes the height of the status bar, so content placed below it clears
 * that bar. applyStatusBarHeight sizes it on API 19 and above, hides it below that, sets the
 * background colour in both cases, and returns the height it applied.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.util.ViewUtils;

/**
 * Description: 填充状态栏高度的占位view.
 */
public class SystemBarPlaceHolder extends View {

  public SystemBarPlaceHolder(Context context) {
    super(context);
  }

  public SystemBarPlaceHolder(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SystemBarPlaceHolder(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
  }

  /**
   * On API 19+ it creates match-parent params when the view has none yet, sets the height to the
   * status bar height and shows the view. Below 19 the view is GONE and 0 is returned. If an
   * exception is thrown, h holds whatever was set before the failure and the colour is still
   * applied.
   */
  public int applyStatusBarHeight(int color) {
    int h = 0;
    if (Build.VERSION.SDK_INT >= 19) {
      try {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
          layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        h = ViewUtils.getStatusBarHeight(getContext());
        layoutParams.height = h;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(layoutParams);
        setVisibility(VISIBLE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      setVisibility(GONE);
    }
    setBackgroundColor(color);
    return h;
  }

  /**
   * Same as above with a transparent background.
   */
  public int applyStatusBarHeight() {
    return applyStatusBarHeight(Color.TRANSPARENT);
  }
}
