/*
 * Registers a React Native view type that serves only to carry data. Each value passed to its
 * putKV prop is merged into a map held by the view, and native code can read the map back through
 * getMap. The view adds no drawing of its own.
 */
package com.tordatix;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Native与RN之间的交互类
 */
public class ReactNativeCommunicateViewManager extends SimpleViewManager<ReactNativeCommunicateViewManager.CommunicateView> {
    @Override
    public String getName() {
        // React Native matches the JS component to this manager by this name.
        return "ReactNativeCommunicateView";
    }

    @Override
    protected CommunicateView createViewInstance(ThemedReactContext reactContext) {
        return new CommunicateView(reactContext);
    }

    @ReactProp(name = "putKV")
    public void putKV(CommunicateView myCustomView, ReadableMap properties) {
        myCustomView.mergeMap(properties);
    }

    public static class CommunicateView extends View {

        private WritableNativeMap map = new WritableNativeMap();

        public CommunicateView(Context context) {
            super(context);
        }

        public ReadableMap getMap() {
            return map;
        }

        /**
         * Merging keeps the entries from earlier putKV calls rather than replacing the map, and a
         * null prop is ignored.
         */
        public void mergeMap(ReadableMap map) {
            if (map != null) {
                this.map.merge(map);
            }
        }
    }

}
