/*
 * Registers a React Native native view named "RCTBlockView" whose instances are BlockView objects
 * built from the themed context. Commands and child handling go straight to ReactViewManager, so
 * the only differences from a plain view manager are the registered name and the view class
 * created.
 */
package com.lanrovan.sdk.socialsecurity.reactview.block;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;
import com.lanrovan.android.socialsecurity.support.reactnative.reactview.block.BlockView;

import java.util.Map;

import javax.annotation.Nullable;

public class BlockViewManager extends ReactViewManager {

    /**
     * JS looks up this manager by this string, so renaming it breaks every JS reference to the
     * component.
     */
    private static final String REACT_CLASS = "RCTBlockView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public BlockView createViewInstance(ThemedReactContext reactContext) {
        return new BlockView(reactContext);
    }

    /**
     * The command map and child methods below delegate unchanged to ReactViewManager.
     */
    @Override
    public Map<String, Integer> getCommandsMap() {
        return super.getCommandsMap();
    }

    @Override
    public void receiveCommand(ReactViewGroup root, int commandId, @Nullable ReadableArray args) {
        super.receiveCommand(root, commandId, args);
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
}
