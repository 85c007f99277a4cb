/*
 * Script that overrides navigator.platform, so page scripts read 'Win32' instead of the device's
 * platform.
 */
package com.lanrovan.android.socialsecurity.bridge.mode;

public interface JavaScriptInjectConstant {

    String CLEAR_ALERT_TO_WIN = "Object.defineProperty(navigator,'platform',{get:function(){return 'Win32';}});";
}
