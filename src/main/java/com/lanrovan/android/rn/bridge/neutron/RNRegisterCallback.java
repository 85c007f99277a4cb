/*
 * Resolves a Neutron route to an Intent that opens WacReactActivity for a React Native module. The
 * route URL is mapped to a target URI through NeutronManage. The target's host, prefixed with
 * "@wac/", names the module, and its first path segment names the page. Null is returned, with a
 * log line, when the target, the host or the first segment is missing.
 */
package com.lanrovan.android.rn.bridge.neutron;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.RegisterCallBack;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.rn.bridge.util.IBundleUtils;

import java.util.List;

/**
 * 这里注册RN的regsiter 支持<br/>
 * wac://mgs?target=mgs<code>&amp;</code>biz=loan
 * wac://mgs?target=wac%3A%2F%2F@wac%2Fmgs%2Floan<code>&amp;</code>biz=loan
 */
public class RNRegisterCallback implements RegisterCallBack {
    private static final String TAG = "RNRegisterCallback";

    @Override
    public Intent callback(IBundle bundle) {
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
        Intent intent = WacReactActivity.create(bundle.getActivity(), moduleName);
        Bundle b = IBundleUtils.createBundleFromNeutron(bundle);
        b.putString("rn_page", page);
        intent.putExtras(b);
        return intent;
    }
}
