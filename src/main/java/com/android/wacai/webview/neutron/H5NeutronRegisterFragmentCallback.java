/*
 * Resolves the bundle's namespace to a target URL through NeutronManage and returns a
 * WacWebViewFragment that carries the namespace and the final URL as arguments. The target must be
 * non-empty and http or https, and the bundle must have an activity. Each failed check returns
 * null and reports an error only when the bundle has a callback. The final URL is the target with
 * the bundle's params merged in by NeutronQS.buildUrl.
 */
package com.android.wacai.webview.neutron;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.error.ErrorFactory;
import com.android.wacai.webview.helper.WebViewHelper;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.RegisterFragmentCallback;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutronbridge.NeutronQS;

public class H5NeutronRegisterFragmentCallback implements RegisterFragmentCallback {

    /**
     * 构建H5Fragment
     * @param iBundle  内置参数
     */
    @Override
    public Fragment callback(IBundle iBundle) {
        String namespace = iBundle.getUrl();
        String nameSpace2url = NeutronManage.getInstance().getTarget(namespace);
        if (TextUtils.isEmpty(nameSpace2url)) {
            if (iBundle.getCallback() != null) {
                iBundle.getCallback().onError(ErrorFactory.getNeutronError(ErrorFactory.Type.TARGET_IS_NULL));
            }
            return null;
        }
        if(!WebViewHelper.isHttpOrHttps(nameSpace2url)){
            if (iBundle.getCallback() != null) {
                iBundle.getCallback().onError(ErrorFactory.getNeutronError(ErrorFactory.Type.TARGET_IS_INVALID));
            }
            return null;
        }
        // getActivity() is checked here as in the Intent path, so both paths report the same error for the
        // same input, although the fragment is built without it.
        if (iBundle.getActivity() == null) {
            if (iBundle.getCallback() != null) {
                iBundle.getCallback().onError(ErrorFactory.getNeutronError(ErrorFactory.Type.CONTEXT_IS_NULL));
            }
            return null;
        }
        String url = NeutronQS.buildUrl(nameSpace2url, iBundle.getParams());
        Bundle bundle = new Bundle();
        // The fragment reads its page from "from_url", the target with params already merged in.
        // "nuetron_name_space" keeps the raw namespace, under the same key the Intent path uses as
        // an extra.
        bundle.putString("nuetron_name_space", iBundle.getUrl());
        bundle.putString("from_url", url);
        WacWebViewFragment webViewFragment = new WacWebViewFragment();
        webViewFragment.setArguments(bundle);
        return  webViewFragment;
    }

}
