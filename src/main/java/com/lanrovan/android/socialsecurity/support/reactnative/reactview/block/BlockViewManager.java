/*
 * Registers BlockView with React Native: createViewInstance builds a BlockView for each such view
 * the JavaScript side creates. Commands and child handling go unchanged to ReactViewManager, so
 * the view acts as a plain container apart from its touch handling.
 */
package com.lanrovan.android.socialsecurity.support.reactnative.reactview.block;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;

import java.util.Map;

import javax.annotation.Nullable;

public class BlockViewManager extends ReactViewManager {
    /**
     * Returned by getName; the JavaScript side must use this name to refer to the native view.
     */
    private static final String REACT_CLASS = "RCTBlockView";

    @Override
    public BlockView createViewInstance(ThemedReactContext context) {
        return new BlockView(context);
    }


    /**
     * This and the following overrides only delegate to the superclass and add no commands or
     * child rules.
     */
    @Override
    public Map<String, Integer> getCommandsMap() {
        return super.getCommandsMap();
    }

    @Override
    public void receiveCommand(ReactViewGroup reactViewGroup, int commandId, @Nullable ReadableArray readableArray) {
        super.receiveCommand(reactViewGroup, commandId, readableArray);
    }

    @Override
    public void addView(ReactViewGroup parent, View child, int index) {
        super.addView(parent, child, index);
    }

    @Override
    public int getChildCount(ReactViewGroup parent) {
        return super.getChildCount(parent);
    }

    @Override
    public View getChildAt(ReactViewGroup parent, int index) {
        return super.getChildAt(parent, index);
    }

    @Override
    public void removeViewAt(ReactViewGroup parent, int index) {
        super.removeViewAt(parent, index);
    }

    @Override
    public void removeAllViews(ReactViewGroup parent) {
        super.removeAllViews(parent);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
