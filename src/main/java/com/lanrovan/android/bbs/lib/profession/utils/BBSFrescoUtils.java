package com.lanrovan.android.bbs.lib.profession.utils;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;

/**
 * Fresco controller listeners that report only a failed image load.
 */
public class BBSFrescoUtils {

    public interface FailureListener {
        void onFailure(String id, Throwable throwable);
    }

    public static ControllerListener createFailureListener(final FailureListener listener) {
        return new BaseControllerListener<Object>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                listener.onFailure(id, throwable);
            }
        };
    }

    public static ControllerListener createControllerListener(FailureListener listener) {
        return createFailureListener(listener);
    }

    public static ControllerListener failureListener(FailureListener listener) {
        return createFailureListener(listener);
    }
}
