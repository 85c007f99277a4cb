package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;

/**
 * The user picked on the @ page: name and user link.
 */
@Keep
public class BBSParamsForAtUser {
    /**
     * The user link that stands in the text for the mention.
     */
    public String authUrl;

    public String authName;
}
