// Stand-in for the share/login SDK's AuthType (com.soltabex.share): the third-party platforms.
package com.soltabex.share;

public enum AuthType {
    TYPE_QQ,
    TYPE_QQ_ZONE,
    TYPE_SINA_WEIBO,
    TYPE_WEIXIN,
    TYPE_WEIXIN_CIRCLE
}
