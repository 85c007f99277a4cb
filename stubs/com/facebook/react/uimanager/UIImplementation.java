package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.List;

/**
 * Stand-in for React Native's UIImplementation (the RN runtime is not served): the renderer that
 * builds native views from what JS lays out. No JS engine or renderer runs here; nothing sends it
 * views, and the calls below change nothing.
 */
public class UIImplementation {

    public UIImplementation(ReactApplicationContext reactContext, List<ViewManager> viewManagers,
                            EventDispatcher eventDispatcher) {
        this(reactContext, new ViewManagerRegistry(viewManagers), new UIViewOperationQueue(), eventDispatcher);
    }

    protected UIImplementation(ReactApplicationContext reactContext, ViewManagerRegistry viewManagers,
                               UIViewOperationQueue operationsQueue, EventDispatcher eventDispatcher) {
    }

    public void registerRootView(SizeMonitoringFrameLayout rootView, int tag, int width, int height,
                                 ThemedReactContext context) {
    }

    public void removeRootShadowNode(int rootViewTag) {
    }

    public void createView(int tag, String className, int rootViewTag, ReadableMap props) {
    }

    public void manageChildren(int viewTag, ReadableArray moveFrom, ReadableArray moveTo,
                               ReadableArray addChildTags, ReadableArray addAtIndices, ReadableArray removeFrom) {
    }

    public void setChildren(int viewTag, ReadableArray childrenTags) {
    }
}
