/*
 * Callback through which GraphicVerifyPopupDialog tells its owner whether it closed after success.
 */
package com.lanrovan.android.usersdksocialsecurity.widget;

public interface IPopWindowDismissListener {
    /**
     * 弹窗消失监听.
     *
     * @param isSuccess 是否验证成功.
     */
    public void onDismiss(boolean isSuccess);
}
