/*
 * Builds a WacReactFragment for a Neutron route, parsing the mapped target the same way as
 * RNRegisterCallback: the host prefixed with "@wac/" is the module and the first path segment is
 * the page. Here both values travel as fragment arguments under rn_module and rn_page, added to
 * the bundle converted from the route. A missing target, host or path segment yields null.
 */
package com.lanrovan.android.rn.bridge.neutron;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.RegisterFragmentCallback;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.rn.bridge.ui.WacReactFragment;
import com.lanrovan.android.rn.bridge.util.IBundleUtils;

import java.util.List;

public class RNRegisterFragmentCallback implements RegisterFragmentCallback {
    private static final String TAG = "RNFragmentCallback";

    @Override
    public Fragment callback(IBundle bundle) {
        String src = bundle.getUrl();
        String target = NeutronManage.getInstance().getTarget(src);
        if (TextUtils.isEmpty(target)) {
            Log.w(TAG, "target is null");
            return null;
        }

        Uri uri = Uri.parse(target);

        if (TextUtils.isEmpty(uri.getHost())) {
            Log.e(TAG, "invalid moduleName " + target);
            return null;
        }

        String moduleName = "@wac/" + uri.getHost();
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() <= 0) {
            Log.e(TAG, "invalid target:" + target);
            return null;
        }

        String page = pathSegments.get(0);

        // Module and page are written after the conversion, so they replace any same keys already
        // in the converted bundle.
        Bundle b = IBundleUtils.createBundleFromNeutron(bundle);
        b.putString("rn_module", "@wac/" + uri.getHost());
        b.putString("rn_page", page);
        WacReactFragment fragment = new WacReactFragment();
        fragment.setArguments(b);
        return fragment;
    }
}
