/*
 * Holds two string lists, one for SSL errors and one for close buttons, alongside a Type enum
 * naming both kinds.
 */
package com.lanrovan.sdk.socialsecurity.data;

import java.util.List;

/**
 * 一个简单的数据实体类
 */
public class WhiteList{

    public enum Type {
        SSL_ERROR,
        CLOSE_BUTTON
    }

    /**
     * 支持错误的白名单集合
     */
    public List<String> sslError;
    /**
     * 支持关闭按钮的白名单
     */
    public List<String> closeButton;
}
