package com.lanrovan.android.reactnativewheel;

import android.widget.NumberPicker;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * The native wheel picker that RN pages name "WheelView".
 */
public class WheelViewManager extends SimpleViewManager<NumberPicker> {

    @Override
    public String getName() {
        return "WheelView";
    }

    @Override
    protected NumberPicker createViewInstance(ThemedReactContext reactContext) {
        return new NumberPicker(reactContext);
    }
}
