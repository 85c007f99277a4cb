/*
 * Checks, once per web view data store, that remote authorization covers both the ID card and
 * liveness results, then lets the listener continue. A stored flag short-circuits the check.
 * Otherwise GetAuth runs behind a loading dialog, and when both results are positive the flag is
 * saved and the listener's success hook fires. A partial authorization re-runs the whole check.
 * After the retry limit, the failure is toasted and reported as code 1 to the native and
 * JavaScript callbacks.
 */
package com.lanrovan.android.sfpp.helper;

import android.widget.Toast;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sfpp.SFPPSDKManager;
import com.lanrovan.android.sfpp.callback.SFCallBack;
import com.lanrovan.android.sfpp.entity.AuthEntity;
import com.lanrovan.android.sfpp.interactor.GetAuth;
import com.lanrovan.android.sfpp.listener.SFPPSubscriber;
import com.lanrovan.android.sfpp.listener.SFSafeCheckListener;
import com.lanrovan.lib.common.assist.Log;

public class SFSafeCheckHelper {
    private static final String WEBVIEW_HAS_CHECKED = "webview_has_checked";
    WacWebViewContext ctx;
    /**
     * Counts retries over the helper's lifetime; nothing resets it, so the limit covers all calls
     * on one instance.
     */
    int mRetryCount = 0;
    SFSafeCheckListener listener;
    private INeutronCallBack mCallBack;
    private JsResponseCallback mJSCallBack;
    GetAuth mGetAuth;

    public SFSafeCheckHelper(WacWebViewContext ctx) {
        this.ctx = ctx;
        mCallBack = SFPPSDKManager.getInstance().getCallBack("auth_call_back_key");
        mJSCallBack = SFPPSDKManager.getInstance().getJSCallBack("auth_call_back_key");
    }

    public void setListener(SFSafeCheckListener listener) {
        this.listener = listener;
    }

    public void networkAuthorization() {
        // The flag lives in the web view context's data store, so once it is set, later calls skip
        // the network request entirely.
        boolean hasChecked = ctx.getDataStore().getBoolean(WEBVIEW_HAS_CHECKED, false);
        if (hasChecked) {
            if (listener != null) {
                listener.doSucDeal();
            }
        } else {
            //处理没有授权场景，暂时不处理网络无授权提示
            ctx.getHost().showLoading("正在验证网络授权");
            mGetAuth = new GetAuth();
            mGetAuth.execute(new SFPPSubscriber<AuthEntity>() {
                @Override
                public void onNext(AuthEntity auth) {
                    Log.debug("mGetAuth","result : " + auth.idCardResult + " " + auth.liveResult);
                    ctx.getHost().dismissLoadingDialog();
                    // Both results must be strictly positive; zero or a negative value in either
                    // counts as not authorized.
                    if (auth.idCardResult > 0 && auth.liveResult > 0) {
                        ctx.getDataStore().put(WEBVIEW_HAS_CHECKED, true);

                        if (listener != null) {
                            listener.doSucDeal();
                        }

                    } else {
                        //部分未授权
                        if (mRetryCount < 5) {
                            // Each retry recurses through networkAuthorization, which shows the
                            // loading dialog again and starts a new GetAuth; with the count
                            // starting at 0, that allows five retries, six requests in all, before
                            // the failure below.
                            mRetryCount++;
                            networkAuthorization();
                        } else {
                            safeCheckAuthFail("网络授权失败");
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike the other helpers, this closes no screen; it only shows the toast and notifies both
     * callbacks.
     */
    public void safeCheckAuthFail(String errorMsg) {
        Toast.makeText(ctx.getHost().getAndroidContext(), errorMsg, Toast.LENGTH_SHORT).show();
        if (mCallBack != null)
            mCallBack.onDone(new SFCallBack(1, "", errorMsg).toString());

        if (mJSCallBack != null)
            mJSCallBack.callback(new SFCallBack(1, "", errorMsg).toString());
    }
}
