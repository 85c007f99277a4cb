package com.lanrovan.android.dj.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DJStorageSDKTest {
    @Test
    public void keepsTypedValuesInTheAppsPreferencesFile() {
        TestHost.init();
        assertFalse(DJStorageSDK.getBoolean("ACCEPT_PRIVACY_AGREEMENT"));
        assertNull(DJStorageSDK.get("SS_KEY_H5_LIST_PATH"));

        DJStorageSDK.put("ACCEPT_PRIVACY_AGREEMENT", true);
        DJStorageSDK.put("SS_KEY_H5_LIST_PATH", "/list");

        assertTrue(DJStorageSDK.getBoolean("ACCEPT_PRIVACY_AGREEMENT"));
        assertEquals("/list", DJStorageSDK.get("SS_KEY_H5_LIST_PATH"));
        // a new reader of the same file, as the next run has
        SharedPreferences file = RuntimeEnvironment.application.getSharedPreferences("dj_storage", Context.MODE_PRIVATE);
        assertTrue(file.getBoolean("ACCEPT_PRIVACY_AGREEMENT", false));
        assertEquals("/list", file.getString("SS_KEY_H5_LIST_PATH", null));
    }
}
