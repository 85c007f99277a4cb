/*
 * Exposes BlockView to React Native under the name "RCTBlockView". createViewInstance builds a
 * BlockView for each view the JavaScript side creates. Every other override, covering commands and
 * child add, count, lookup and removal, passes straight to ReactViewManager, so the block view
 * handles its children like a plain React view.
 */
package com.lanrovan.android.bbs.lib.profession.widget.block;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;

import java.util.Map;

import javax.annotation.Nullable;

public class BlockViewManager extends ReactViewManager {
    /**
     * getName returns the same literal rather than this constant, so both must change together to
     * keep the registered name consistent.
     */
    private static final String REACT_CLASS = "RCTBlockView";

    public BlockViewManager() {
    }

    @Override
    public BlockView createViewInstance(ThemedReactContext context) {
        return new BlockView(context);
    }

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

    @Override
    public String getName() {
        return "RCTBlockView";
    }

}
