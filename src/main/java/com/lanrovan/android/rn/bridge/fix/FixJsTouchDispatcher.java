/*
 * Replaces a ReactRootView's touch dispatcher with a subclass that retries a failing touch event
 * using a corrected down time. inject must be called once per root view, and after that
 * handleTouchEvent runs for each touch the view forwards.
 */
package com.lanrovan.android.rn.bridge.fix;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.uimanager.JSTouchDispatcher;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.lang.reflect.Field;

public class FixJsTouchDispatcher extends JSTouchDispatcher {

    /**
     * Event time of the last ACTION_DOWN, used as the down time of rebuilt events.
     */
    private long mDownTime;

    public FixJsTouchDispatcher(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public static void inject(final ReactRootView rootView) {
        try {
            // getDeclaredField searches only the exact runtime class. Any reflection failure is
            // ignored, which leaves the view's own dispatcher in place.
            Field field = rootView.getClass().getDeclaredField("mJSTouchDispatcher");
            field.setAccessible(true);
            field.set(rootView, new FixJsTouchDispatcher(rootView));
        } catch (Exception ignore) {
        }
    }

    @Override
    public void handleTouchEvent(MotionEvent ev, EventDispatcher eventDispatcher) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            mDownTime = ev.getEventTime();
        }
        try {
            super.handleTouchEvent(ev, eventDispatcher);
        } catch (Exception e) {
            //fix sometimes downTime is wrong issue
            try {
                // Rebuilds a single-pointer event with the recorded down time and the same action,
                // position and flags. A second failure is dropped.
                super.handleTouchEvent(MotionEvent.obtain(mDownTime, ev.getEventTime(), ev.getAction(), ev.getX(), ev.getY(),
                    ev.getPressure(), ev.getSize(), ev.getMetaState(), ev.getXPrecision(), ev.getYPrecision(), ev.getDeviceId(),
                    ev.getEdgeFlags()), eventDispatcher);
            } catch (Exception ignored) {
            }
            // After a failed cancel the gesture is over, so the stored down time is reset to
            // Long.MIN_VALUE.
            if (action == MotionEvent.ACTION_CANCEL) {
                mDownTime = Long.MIN_VALUE;
            }
        }
    }

    private void setField(final Object obj, String fieldName, final Object val) {
    }


}
