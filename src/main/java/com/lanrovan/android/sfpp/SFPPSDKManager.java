/*
 * Keeps one lazily created manager that registers three JavaScript bridge handlers and holds two
 * string-keyed callback maps, so a callback stored by a bridge can be read back after the bridge's
 * own call returns. init() has to run before pages call "userAuth", "nativeCheckLive" or
 * "nativeGetOCRData". Building the instance also sets the static isDebug flag from the shared SDK
 * config. The host setters write straight into static fields of SFPPRemoteConfig and keep no copy
 * here.
 */
package com.lanrovan.android.sfpp;

import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sfpp.bridge.SFPPLiveBridge;
import com.lanrovan.android.sfpp.bridge.SFPPOcrBridge;
import com.lanrovan.android.sfpp.remote.SFPPRemoteConfig;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class SFPPSDKManager {

    private static SFPPSDKManager mInstance;

    public static void init() {
        // The instance is created before the handlers are registered, so isDebug is already set
        // when a bridge first runs.
        getInstance();
        // Handlers are registered in order, and any exception is swallowed, so a failure in one
        // register call skips the ones after it without telling the caller.
        try {
            JsCallerHandlerManager.register("userAuth", new SFPPBridge());
            JsCallerHandlerManager.register("nativeCheckLive", new SFPPLiveBridge());
            JsCallerHandlerManager.register("nativeGetOCRData", new SFPPOcrBridge());
        } catch (Exception ignored) {
        }
    }

    public static SFPPSDKManager getInstance() {
        if (mInstance == null) {
            synchronized (SFPPSDKManager.class) {
                // The null check is repeated inside the class lock so that a thread that waited on
                // the lock does not build a second instance.
                if (mInstance == null) {
                    mInstance = new SFPPSDKManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The constructor overwrites this flag, so a value assigned before the first getInstance()
     * call is lost.
     */
    public static boolean isDebug = false;

    //设置测试环境
    public static void setHost(String host) {
        SFPPRemoteConfig.setHost(host);
    }

    private SFPPSDKManager() {
        // A missing SDKManager or a missing config both count as debug, so isDebug is true unless
        // a config is present and says otherwise.
        if (SDKManager.getInstance() == null || SDKManager.getInstance().getSdkConfig() == null) {
            isDebug = true;
        } else {
            isDebug = SDKManager.getInstance().getSdkConfig().isDebug();
        }
    }

    private Map<String, JsResponseCallback> mJSCallBackMap;

    /**
     * Returns null when the map is null, empty or lacks the key, and creates the map on first use.
     * Entries are never removed here, so a key keeps returning its last stored callback.
     */
    public JsResponseCallback getJSCallBack(String key) {
        JsResponseCallback jsResponseCallback = null;
        if (mJSCallBackMap == null || mJSCallBackMap.isEmpty()) {
            if (null == mJSCallBackMap) mJSCallBackMap = new HashMap<>();
        } else {
            if (mJSCallBackMap.containsKey(key)) {
                jsResponseCallback = mJSCallBackMap.get(key);
            }
        }
        return jsResponseCallback;
    }

    public void putJSCallBack(String key, JsResponseCallback callback) {
        if (null == mJSCallBackMap) mJSCallBackMap = new HashMap<>();
        // A null callback is ignored and leaves any earlier entry under the same key in place.
        if (callback != null) mJSCallBackMap.put(key, callback);
    }


    private Map<String, INeutronCallBack> mCallBackMap;

    /**
     * Works the same way as getJSCallBack, but over the separate map of INeutronCallBack entries.
     */
    public INeutronCallBack getCallBack(String key) {
        INeutronCallBack jsResponseCallback = null;
        if (mCallBackMap == null || mCallBackMap.isEmpty()) {
            if (null == mCallBackMap) mCallBackMap = new HashMap<>();
        } else {
            if (mCallBackMap.containsKey(key)) {
                jsResponseCallback = mCallBackMap.get(key);
            }
        }
        return jsResponseCallback;
    }

    public void putCallBack(String key, INeutronCallBack callback) {
        if (null == mCallBackMap) mCallBackMap = new HashMap<>();
        if (callback != null) mCallBackMap.put(key, callback);
    }

    //测试环境 domain
    public void setDebugHost(String host) {
        SFPPRemoteConfig.DEBUG_HOST = host;
    }

    //线上 domain
    public void setReleaseHost(String host) {
        SFPPRemoteConfig.RELEASE_HOST = host;
    }

    //pre环境 domain
    public void setPrePublishHost(String host) {
        SFPPRemoteConfig.RELEASE_HOST = host;
    }
}
