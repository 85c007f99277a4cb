/*
 * Reports the soft keyboard showing and hiding by watching the window's visible display height.
 * attach builds an instance, which registers a global layout listener on the activity's decor
 * view, and then sets the callback. Each layout compares the new visible height with
 * previousHeight. The listener is called when the drop or rise exceeds 200 pixels.
 */
package com.lanrovan.android.sdkhuabeiimport.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘事件的工具类
 */

public class ShbSoftKeyBoardListener {

    //上一次记录的windowVisibleDisplayFrame的height
    int previousHeight;

    //Activity的根布局
    private View decorView;

    //键盘显示/隐藏监听器
    private OnSoftKeyBoardChangeListener changeListener;

    /**
     * Both callbacks receive the size of the height change in pixels, which is always above 200.
     */
    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public ShbSoftKeyBoardListener(Activity activity) {
        //获取根布局
        decorView = activity.getWindow().getDecorView();
        //OnGlobalLayoutListener全局变化监听 布局变化事件
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);

                //求出内容高度，rect.height
                final int height = rect.height();

                //第一次布局时只记录高度
                if (previousHeight == 0) {
                    previousHeight = height;
                    return;
                }
                // Equal heights return here. Changes of 200 or less also leave previousHeight as
                // it was, so small steps add up: starting from 1800, a layout at 1700 is ignored,
                // and a later one at 1550 reports shown with 250.
                if (previousHeight == height) return;

                //可见高度减少超过200,可以认为展示了软键盘，触发键盘显示
                if ((previousHeight - height) > 200) {
                    if (changeListener != null) {
                        changeListener.onKeyboardShown(previousHeight - height);
                    }
                    previousHeight = height;
                    return;
                }

                //可见高度增加超过200,可以认为隐藏了软键盘，触发键盘隐藏
                if ((height - previousHeight) > 200) {
                    if (changeListener != null) {
                        changeListener.onKeyboardHidden(height - previousHeight);
                    }
                    previousHeight = height;
                }
            }
        });
    }

    private void setChangeListener(OnSoftKeyBoardChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Activity入口函数
     */
    public static void attach(Activity activity,OnSoftKeyBoardChangeListener listener){
        ShbSoftKeyBoardListener softKeyBoardListener=new ShbSoftKeyBoardListener(activity);
        // The listener is set after the constructor registers the observer, so layouts before this
        // line find a null listener and only update previousHeight.
        softKeyBoardListener.setChangeListener(listener);
    }
}
