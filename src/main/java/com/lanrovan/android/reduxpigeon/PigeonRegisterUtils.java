package com.lanrovan.android.reduxpigeon;

/**
 * The start-up steps of the pigeon before the host and its SDKs register their handlers.
 * The library brings no handlers of its own: the handlers are all the host's and the SDKs'
 * (PigeonManager.register), and the JS side reaches them through PigeonReactModule.
 */
public class PigeonRegisterUtils {
    public static void a() {
    }

    public static void b() {
    }
}
