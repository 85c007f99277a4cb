package com.lanrovan.android.sdkemaillogin.data;

/**
 * 不同App页面风格差别
 */
public class ErAppStyle {

    /**
     * app风格
     *  0:默认普通风格;1:快贷风格
     */
    public static int style = 0;
    /**
     * 快贷登录
     */
    public static int kuaidaiStyle = 1;

}
