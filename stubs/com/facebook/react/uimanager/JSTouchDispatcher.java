package com.facebook.react.uimanager;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.facebook.react.uimanager.events.EventDispatcher;

/**
 * Stand-in for React Native's JSTouchDispatcher (the RN runtime is not served): turns the touches
 * on a React root view into JS touch events. No JS engine runs here, so touches stay with the
 * native views.
 */
public class JSTouchDispatcher {

    public JSTouchDispatcher(ViewGroup viewGroup) {
    }

    public void handleTouchEvent(MotionEvent ev, EventDispatcher eventDispatcher) {
    }
}
