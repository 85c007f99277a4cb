/*
 * A React Native module, SMNativeUserInfoModule, that gives JS a snapshot of the user and device
 * and routes errors from JS to the SDK's error reporter. fetchUserInfo gathers fields from
 * SDKManager's host info and from SDKManager itself into one map and resolves the promise with
 * that map. printException wraps a message in a Throwable and reports it. tokenFailed hands a
 * token failure to the reporter when the reporter can handle one; otherwise it reports the message
 * and answers JS through the callback.
 */
package com.tordatix.module;

import android.support.annotation.Keep;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;
import com.lanrovan.lib.common.sdk.ErrorReporter;
import com.lanrovan.lib.common.sdk.ErrorReportingReporter;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * RN Module
 */
@Keep
public class StkRNNativeUserInfoModule extends ReactContextBaseJavaModule {

    private static final String NAME = "SMNativeUserInfoModule";

    /**
     * These are the property names JS reads from the fetchUserInfo result, so renaming one changes
     * what JS receives.
     */
    private static final String KEY_USER_UUID = "userUuid";
    private static final String KEY_UID = "uid";
    private static final String KEY_IS_LOGIN = "isLogin";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_APP_VERSION = "appVersion";
    private static final String KEY_MARKET_CODE = "marketCode";

    public StkRNNativeUserInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * 获取用户信息
     */
    @ReactMethod()
    public void fetchUserInfo(Promise promise) {
        WritableNativeMap result = new WritableNativeMap();

        SDKManager manager = SDKManager.getInstance();

        result.putBoolean(KEY_IS_LOGIN, manager.getHostInfo().isLogin());
        // The bridge map has no long setter, so the uid crosses to JS as a number through
        // putDouble.
        result.putDouble(KEY_UID, manager.getHostInfo().getUid());
        result.putString(KEY_USER_UUID, manager.getHostInfo().getUserUuid());
        result.putString(KEY_TOKEN, manager.getHostInfo().getToken());
        result.putString(KEY_REFRESH_TOKEN, manager.getHostInfo().getRefreshToken());
        // Device and app fields come from SDKManager itself, not from the host info.
        result.putString(KEY_DEVICE_ID, manager.getDeviceId());
        result.putInt(KEY_PLATFORM, manager.getPlatform());
        result.putString(KEY_APP_VERSION, manager.getAppVersion());
        result.putString(KEY_MARKET_CODE, manager.getMarketCode());

        promise.resolve(result);
    }

    /**
     * 打印异常
     */
    @ReactMethod()
    public void printException(final String errorMsg) {
        // The Throwable carries only the JS message, and its stack trace points at this method,
        // not at the JS code.
        SDKManager.getInstance().getErrorReporter().reportException(new Throwable(errorMsg));
    }

    /**
     * Token 校验失败处理
     */
    @ReactMethod()
    public void tokenFailed(final int errorCode,
                            final String errorMsg,
                            final Callback fulfillCallback) {
        ErrorReporter errorReporter = SDKManager.getInstance().getErrorReporter();
        // Only an ErrorReportingReporter receives token failures directly. It is given an empty
        // callback, so fulfillCallback is never invoked on this branch.
        if (errorReporter instanceof ErrorReportingReporter) {
            ((ErrorReportingReporter) errorReporter)
                    .onTokenFailed(errorCode, errorMsg, new ErrorReportingReporter.ErrorCallback() {});
        } else {
            // Any other reporter gets the message as an exception, and the code and message are
            // echoed back to JS.
            printException(errorMsg);
            fulfillCallback.invoke(errorCode, errorMsg);
        }
    }
}
