package com.facebook.react.views.view;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for React Native's ReactViewGroup (the RN runtime is not served): the native view of a
 * React <View>. The renderer that would place its children is not here, so it places none.
 */
public class ReactViewGroup extends ViewGroup {

    public ReactViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
