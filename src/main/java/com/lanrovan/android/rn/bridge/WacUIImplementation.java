/*
 * Extends React Native's UIImplementation so that five view-tree operations run while holding one
 * lock object per instance: creating views, managing children, setting children, registering a
 * root view and removing a root shadow node. If two threads enter these at the same time, one
 * waits for the other to finish. Methods that are not overridden here take no lock from this
 * class.
 */
package com.lanrovan.android.rn.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SizeMonitoringFrameLayout;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ViewManagerRegistry;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.List;

import javax.annotation.Nullable;

public class WacUIImplementation extends UIImplementation {

    /**
     * The monitor shared by the five overrides below. It is protected, so a subclass can
     * synchronize on the same object. It is not final, and swapping it while calls are running
     * would let a call holding the old object overlap a call holding the new one.
     */
    protected Object uiImplementationThreadLock = new Object();

    /**
     * Takes an explicit registry and operation queue; the locking behaves the same as with the
     * other constructor.
     */
    protected WacUIImplementation(
            ReactApplicationContext reactContext,
            ViewManagerRegistry viewManagerRegistry,
            UIViewOperationQueue operationsQueue,
            EventDispatcher eventDispatcher) {
        super(reactContext, viewManagerRegistry, operationsQueue, eventDispatcher);
    }

    /**
     * The constructor that WacReactNativeHost's UIImplementationProvider calls for each new React
     * context.
     */
    public WacUIImplementation(
            ReactApplicationContext reactContext,
            List<ViewManager> viewManagerList,
            EventDispatcher eventDispatcher) {
        super(reactContext, viewManagerList, eventDispatcher);
    }

    // 以下对视图树的修改都在 uiImplementationThreadLock 上串行执行
    @Override
    public void manageChildren(
            int viewTag,
            @Nullable ReadableArray moveFrom,
            @Nullable ReadableArray moveTo,
            @Nullable ReadableArray addChildTags,
            @Nullable ReadableArray addAtIndices,
            @Nullable ReadableArray removeFrom) {
        synchronized (uiImplementationThreadLock) {
            super.manageChildren(viewTag, moveFrom, moveTo, addChildTags, addAtIndices, removeFrom);
        }
    }

    @Override
    public void createView(int tag, String className, int rootViewTag, ReadableMap props) {
        // Holding the lock means a view is created only after any children update or root
        // registration already in progress has finished.
        synchronized (uiImplementationThreadLock) {
            super.createView(tag, className, rootViewTag, props);
        }
    }

    @Override
    public void removeRootShadowNode(int rootViewTag) {
        // Removing a root uses the same lock, so it cannot interleave with createView or
        // manageChildren calls that target that root.
        synchronized (uiImplementationThreadLock) {
            super.removeRootShadowNode(rootViewTag);
        }
    }

    @Override
    public void registerRootView(
            SizeMonitoringFrameLayout rootView,
            int tag,
            int w,
            int h,
            ThemedReactContext themedContext) {
        // Registering a root view is ordered against the other locked calls, so createView for
        // this rootViewTag does not run in the middle of the registration.
        synchronized (uiImplementationThreadLock) {
            super.registerRootView(rootView, tag, w, h, themedContext);
        }
    }

    @Override
    public void setChildren(int tag, ReadableArray children) {
        synchronized (uiImplementationThreadLock) {
            super.setChildren(tag, children);
        }
    }
}
