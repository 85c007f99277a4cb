package com.lanrovan.sdk.socialsecurity.mode;

import com.lanrovan.android.socialsecurity.support.utils.AppUtil;

/**
 * The app's keys at the share and login platforms, from its manifest's meta-data.
 */
public class Global {

    public static String getQQAppkey() {
        return AppUtil.getMetaData("QQ_APP_KEY");
    }

    public static String getQQAppsecret() {
        return AppUtil.getMetaData("QQ_APP_SECRET");
    }

    public static String getSinaAppKey() {
        return AppUtil.getMetaData("SINA_APP_KEY");
    }

    public static String getSinaAppsecret() {
        return AppUtil.getMetaData("SINA_APP_SECRET");
    }

    public static String getWeixinAppKey() {
        return AppUtil.getMetaData("WEIXIN_APP_KEY");
    }

    public static String getWechatAppsecret() {
        return AppUtil.getMetaData("WEIXIN_APP_SECRET");
    }
}
