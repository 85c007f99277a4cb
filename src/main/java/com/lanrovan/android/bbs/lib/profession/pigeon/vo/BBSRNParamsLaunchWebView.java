package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;

/**
 * Payload of BBSLaunchWebView: the page to open in the web container.
 */
@Keep
public class BBSRNParamsLaunchWebView {
    public String url;
}
