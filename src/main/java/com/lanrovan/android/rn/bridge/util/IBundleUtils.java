package com.lanrovan.android.rn.bridge.util;

import android.os.Bundle;

import com.lanrovan.android.neutron.router.IBundle;

public class IBundleUtils {

    public static final String KEY_QS = "neutronQueryString";

    public static Bundle createBundleFromNeutron(IBundle iBundle) {
        Bundle bundle = new Bundle();
        // Only the value from getParams() is carried over, stored under KEY_QS.
        bundle.putString(KEY_QS, iBundle.getParams());
        return bundle;
    }

}
