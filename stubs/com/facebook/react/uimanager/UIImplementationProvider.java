package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.List;

/**
 * Stand-in for React Native's UIImplementationProvider (the RN runtime is not served): makes the
 * UIImplementation of a React instance.
 */
public class UIImplementationProvider {

    public UIImplementation createUIImplementation(ReactApplicationContext reactContext,
                                                   List<ViewManager> viewManagers, EventDispatcher eventDispatcher) {
        return new UIImplementation(reactContext, viewManagers, eventDispatcher);
    }
}
