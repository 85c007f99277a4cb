package com.lanrovan.android.checknewversion.data;

/**
 * 请求服务器 返回的 升级数据
 */
public class VersionConfig {

    /**
     * 请求服务器 返回需要升级的版本号
     */
    public String version;
    /**
     * 请求服务器 返回APK下载地址
     */
    public String url;
    /**
     * 应用自定义的通知栏图标
     */
    public int smallIcon;
}
