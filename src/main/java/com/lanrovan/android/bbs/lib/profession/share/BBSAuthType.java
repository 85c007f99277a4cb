package com.lanrovan.android.bbs.lib.profession.share;

/**
 * The share channels of the share panel.
 */
public enum BBSAuthType {
    TYPE_WEIXIN,
    TYPE_WEIXIN_CIRCLE,
    TYPE_SINA_WEIBO,
    TYPE_QQ,
    TYPE_QQ_ZONE
}
