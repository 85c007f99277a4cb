package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

import java.util.Map;

/**
 * Stand-in for React Native's ViewManager (the RN runtime is not served): makes the native view
 * that JS names by getName. No renderer runs here, so no JS sends it commands.
 */
public abstract class ViewManager<T extends View> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** The commands JS may send; none by default. */
    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }
}
