/*
 * Writes one string value under a key through ErDataSaveUtils. ErEmailParsePresenter uses it to
 * store the bound-email JSON.
 */
package com.lanrovan.android.sdkemaillogin.activity.model;

import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;

public class ErSaveModel {
    public void saveValue(String key, String value) {
        ErDataSaveUtils.save(key, value);
    }
}
