/*
 * Works around scroll views whose private ScrollView.mScroller field is not an OverScroller.
 * installScrollerFix builds one throwaway ReactScrollView subclass, and its setFillViewport
 * override runs the check by reflection. When the check finds another type, the override sets
 * ReactScrollView's sTriedToGetScrollerField flag to true.
 */
package com.lanrovan.android.rn.bridge;

import android.content.Context;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.facebook.react.views.scroll.FpsListener;
import com.facebook.react.views.scroll.ReactScrollView;

import java.lang.reflect.Field;

import javax.annotation.Nullable;

public class FixMZOverScrollerCrash {

  /**
   * Any Throwable from construction or reflection is swallowed, so a missing class or field never
   * stops the caller.
   */
  public static void installScrollerFix(Context context) {
    try {
      new Fix(context);
    } catch (Throwable throwable) {
    }
  }

  private static class Fix extends ReactScrollView {

    public Fix(Context context) {
      this(context, null);
    }

    public Fix(Context context, @Nullable FpsListener fpsListener) {
      super(context, fpsListener);
    }

    @Override
    public void setFillViewport(boolean fillViewport) {
      super.setFillViewport(fillViewport);
      // Starts as true, so the flag is only written when mScroller was read and held some other
      // type. A failed lookup leaves it alone.
      boolean isValid = true;
      try {
        Field mScroller = ScrollView.class.getDeclaredField("mScroller");
        mScroller.setAccessible(true);
        Object obj = mScroller.get(this);
        isValid = obj instanceof OverScroller;
      } catch (Throwable t) {
      }
      if (!isValid) {
        try {
          Field sTriedToGetScrollerField = ReactScrollView.class
              .getDeclaredField("sTriedToGetScrollerField");
          sTriedToGetScrollerField.setAccessible(true);
          sTriedToGetScrollerField.setBoolean(this, true);
        } catch (Throwable t) {
        }
      }
    }
  }
}
