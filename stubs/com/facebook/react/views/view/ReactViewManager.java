package com.facebook.react.views.view;

import android.view.View;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

/**
 * Stand-in for React Native's ReactViewManager (the RN runtime is not served): the manager of the
 * ReactViewGroup of a React <View> and of its children.
 */
public class ReactViewManager extends ViewManager<ReactViewGroup> {

    @Override
    public String getName() {
        return "RCTView";
    }

    @Override
    public ReactViewGroup createViewInstance(ThemedReactContext context) {
        return new ReactViewGroup(context);
    }

    public void addView(ReactViewGroup parent, View child, int index) {
        parent.addView(child, index);
    }

    public int getChildCount(ReactViewGroup parent) {
        return parent.getChildCount();
    }

    public View getChildAt(ReactViewGroup parent, int index) {
        return parent.getChildAt(index);
    }

    public void removeViewAt(ReactViewGroup parent, int index) {
        parent.removeViewAt(index);
    }

    public void removeAllViews(ReactViewGroup parent) {
        parent.removeAllViews();
    }
}
