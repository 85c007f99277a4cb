/*
 * Installs a JavaScript exception interceptor on a React context. It picks the interceptor class
 * by RN version, loads it by name through jOOR, constructs it with a new JSExceptionHandler and
 * calls inject with the context. Any version other than 0.41.2 gets the 0.47.2 interceptor.
 */
package com.lanrovan.android.rn.bridge.compat;

import com.facebook.react.bridge.ReactContext;
import com.lanrovan.android.rn.bridge.bundle.multi.JSExceptionHandler;

import org.joor.Reflect;

public class ExceptionsManagerModuleCompat {

    public static void interceptJsException(ReactContext context) {
        if (RNVersion.is_41_2()) {
            Reflect.on("com.lanrovan.android.rnbridge.compat.JSExceptionInterceptor_41_2")
                .create(new JSExceptionHandler()).call("inject", context);
        } else {
            Reflect.on("com.lanrovan.android.rnbridge.compat.JSExceptionInterceptor_47_2")
                .create(new JSExceptionHandler()).call("inject", context);
        }
    }

}
