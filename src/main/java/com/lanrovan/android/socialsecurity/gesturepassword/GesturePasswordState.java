package com.lanrovan.android.socialsecurity.gesturepassword;

import android.support.annotation.Keep;

/**
 * 手势密码当前状态
 */

@Keep
public enum GesturePasswordState {
    /**
     * 设置手势
     */
    SetGesture,

    /**
     * 设置手势错误
     */
    SetGestureError,

    /**
     * 重置手势
     */
    ResetGesture,

    /**
     * 重置手势成功
     */
    ResetGestureSuccess,

    /**
     * 重置手势错误
     */
    ResetGestureError,

    /**
     * 验证手势成功
     */
    VerifyGestureSuccess,

    /**
     * 验证手势错误
     */
    VerifyGestureError,
}
