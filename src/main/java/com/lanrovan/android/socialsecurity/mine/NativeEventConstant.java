/*
 * Param keys that the route handlers read from parsed params strings.
 */
package com.lanrovan.android.socialsecurity.mine;

public interface NativeEventConstant {
    String DEFAULT_TAB_INDEX = "tabIndex";

    String DEFAULT_AUTO_CHECK_PARAM = "autoCheck";

    String DEFAULT_SHOW_DIALOG_PARAM = "showDialog";
}
