package com.android.wacai.webview.neutron;

import android.content.Intent;
import android.text.TextUtils;

import com.android.wacai.webview.error.ErrorFactory;
import com.android.wacai.webview.helper.WebViewHelper;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.RegisterCallBack;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutronbridge.NeutronQS;

/**
 * Builds the web view Intent for a namespace route. The caller starts the Intent; this class only
 * constructs it.
 */
public class H5NeutronRegisterCallback implements RegisterCallBack {

    /**
     * 打开h5页面
     * @param iBundle 内置参数
     * @return 返回跳转业务方构造的intent, 不需要业务方自己启动
     */
    @Override
    public Intent callback(IBundle iBundle) {
        String namespace = iBundle.getUrl();
        String nameSpace2url = NeutronManage.getInstance().getTarget(namespace);
        // Checks run in this order and stop at the first failure: empty target, then non-http(s)
        // target, then null getActivity(). Each failure returns null and reports through
        // getCallback() only when getCallback() is non-null.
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
        if (iBundle.getActivity() == null) {
            if (iBundle.getCallback() != null) {
                iBundle.getCallback().onError(ErrorFactory.getNeutronError(ErrorFactory.Type.CONTEXT_IS_NULL));
            }
            return null;
        }
        String url = NeutronQS.buildUrl(nameSpace2url, iBundle.getParams());
        Intent intent = WebViewHelper.newWebViewIntent(iBundle.getActivity(), url);
        // Uses the same namespace key as H5NeutronRegisterFragmentCallback puts into the fragment
        // arguments.
        intent.putExtra("nuetron_name_space", iBundle.getUrl());
        return intent;
    }
}
