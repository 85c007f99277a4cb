package com.lanrovan.android.reduxpigeon;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;

/**
 * The pigeon's door from JS: call(name, payload, promise) runs the handler registered under the
 * name in PigeonManager with the page's activity, and its answer settles the JS promise (a
 * string, number or boolean as it is, any other object as its JSON text).
 */
public class PigeonReactModule extends ReactContextBaseJavaModule {
    static final String ERROR_CODE = "pigeon_error";
    private static volatile ReactApplicationContext current;

    public PigeonReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        current = reactContext;
    }

    /** The context of the latest React instance, for PageEvent. */
    static ReactApplicationContext getCurrentContext() {
        return current;
    }

    @Override
    public String getName() {
        return "PigeonReactModule";
    }

    @ReactMethod
    public void call(String name, String payload, final Promise promise) {
        PigeonManager.getInstance().dispatch(getCurrentActivity(), name, payload, new PigeonPromise() {
            @Override
            public void resolve(Object value) {
                boolean plain = value == null || value instanceof String || value instanceof Number || value instanceof Boolean;
                promise.resolve(plain ? value : new Gson().toJson(value));
            }

            @Override
            public void reject(Object error) {
                promise.reject(ERROR_CODE, error instanceof Throwable ? ((Throwable) error).getMessage() : String.valueOf(error));
            }

            @Override
            public void reject(String code, String message) {
                promise.reject(code, message);
            }
        });
    }
}
