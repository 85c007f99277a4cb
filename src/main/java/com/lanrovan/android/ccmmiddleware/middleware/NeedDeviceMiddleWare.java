/*
 * Intercepts web-view URL loads whose ccm_needdeviceinfo parameter is non-empty, halts them, and
 * then either routes a logged-out user to login or uploads device info through the remote client.
 * onUrlLoad saves the URL, the parameter value and the hasDeviceInfo flag in fields. The upload
 * callbacks read those fields later to build the reload URL, so they see whatever the latest
 * intercepted load stored. Success reloads the page. Failure either blocks (a login route or a
 * dialog that ends the activity) or reloads, depending on hasDeviceInfo. onWebViewDestroy
 * dismisses the dialog.
 */
package com.lanrovan.android.ccmmiddleware.middleware;

import android.app.Activity;
import android.net.Uri;

import com.android.volley.Response;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.ccmmiddleware.R;
import com.lanrovan.android.ccmmiddleware.data.JsonBoolean;
import com.lanrovan.android.ccmmiddleware.middleware.ex.widget.CmwNoticeDialog;
import com.lanrovan.android.ccmmiddleware.remote.CmwRemoteClinet;
import com.lanrovan.android.ccmmiddleware.utils.CmwFileHelper;
import com.lanrovan.android.ccmmiddleware.utils.UriHelper;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备信息
 */
@Deprecated
public class NeedDeviceMiddleWare implements IOnWebViewDestroy, IOnWebViewUrlLoad {


    /**
     * Set by showNoticeDialog and kept so onWebViewDestroy can dismiss it.
     */
    private CmwNoticeDialog noticeDialog;

    /**
     * Raw ccm_needdeviceinfo value of the last intercepted URL, written back unchanged by
     * buildReloadUrl.
     */
    String needDeviceInfo;
    String url;
    /**
     * True only when ccm_hasdeviceinfo equals 1, ignoring case; it decides whether an upload
     * failure blocks or just reloads.
     */
    boolean hasDeviceInfo;

    private final String hasDeviceInfoKey = "ccm_hasdeviceinfo";
    private final String needDeviceInfoKey = "ccm_needdeviceinfo";

    /**
     * Returns true and calls stop.stop() only for a non-empty ccm_needdeviceinfo. Otherwise it
     * returns false and the load goes on, though the fields still take the new url and parameter.
     */
    @Override
    public boolean onUrlLoad(final WacWebViewContext ctx, final String url, final Stop stop) {

        boolean isStopped = false;

        Uri uri = Uri.parse(url);

        needDeviceInfo = UriHelper.getQueryParameter(uri, needDeviceInfoKey);
        this.url = url;

        if (!CmwFileHelper.isEmpty(needDeviceInfo)) {
            if (SDKManager.getInstance().getUserManager().isLogin()) {
                // Read only on the logged-in path, so while the user is sent to login
                // hasDeviceInfo keeps its earlier value.
                hasDeviceInfo = "1".equalsIgnoreCase(UriHelper.getQueryParameter(uri, hasDeviceInfoKey));
                uploadDeviceInfo(ctx);
            } else {
                // On a success status the same url is loaded again, which re-enters onUrlLoad now
                // logged in and reaches the upload. Cancel finishes the activity. Other statuses
                // and router errors do nothing.
                IBundle bundle = BundleFactory.getInstance().create("nt://sdk-user/login");
                bundle.setCallBack(new INeutronCallBack() {
                    @Override
                    public void onDone(Object o) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) o);
                            if (jsonObject.optString("status").equals("success")) {
                                ctx.getWebView().loadUrl(url, null);
                            } else if (jsonObject.optString("status").equals("cancel")) {
                                ctx.getHost().getAndroidContext().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Error error) {
                    }
                });
                bundle.setActivity(ctx.getHost().getAndroidContext());
                NeutronManage.getInstance().route(bundle);
            }
            stop.stop();

            isStopped = true;
        }

        return isStopped;
    }

    @Override
    public void onWebViewDestroy(WacWebViewContext ctx, Stop stop) {

        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    /**
     * The loading dialog shown first is dismissed by the callbacks once they have reloaded, shown
     * the dialog or finished the activity.
     */
    private void uploadDeviceInfo(final WacWebViewContext ctx) {
        ctx.getHost().showLoading("请稍后");
        Response.Listener<JsonBoolean> listener = new Response.Listener<JsonBoolean>() {
            @Override
            public void onResponse(JsonBoolean response) {
                ctx.getWebView().loadUrl(buildReloadUrl(url), null);
                ctx.getHost().dismissLoadingDialog();
            }
        };

        WacErrorListener errorListener = new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
            // With hasDeviceInfo true the failure is not passed over: a logged-out user is routed
            // to login, and a logged-in one sees the server message in a dialog. With it false the
            // page reloads as on success.
            if (hasDeviceInfo) {
                    if (!SDKManager.getInstance().getUserManager().isLogin()) {
                        IBundle bundle = BundleFactory.getInstance().create("nt://sdk-user/login");
                        bundle.setCallBack(new INeutronCallBack() {
                            @Override
                            public void onDone(Object o) {
                                try {
                                    JSONObject jsonObject = new JSONObject((String) o);
                                    if (jsonObject.optString("status").equals("success")) {
                                        // An empty url falls back to the web view's original URL,
                                        // and nothing is loaded when that is empty too.
                                        if (StrUtils.isEmpty(url)) {
                                            if (!StrUtils.isEmpty(ctx.getWebView().getOriginalUrl())) {
                                                ctx.getWebView().loadUrl(buildReloadUrl(ctx.getWebView().getOriginalUrl()), null);
                                            }
                                            ctx.getHost().dismissLoadingDialog();
                                        } else {
                                            ctx.getWebView().loadUrl(buildReloadUrl(url), null);
                                            ctx.getHost().dismissLoadingDialog();
                                        }

                                    } else if (jsonObject.optString("status").equals("cancel")) {
                                        ctx.getHost().getAndroidContext().finish();
                                        ctx.getHost().dismissLoadingDialog();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ctx.getHost().dismissLoadingDialog();
                                }
                            }

                            @Override
                            public void onError(Error error) {
                                ctx.getHost().dismissLoadingDialog();
                            }
                        });
                        bundle.setActivity(ctx.getHost().getAndroidContext());
                        NeutronManage.getInstance().route(bundle);
                    } else {
                        showNoticeDialog(ctx.getHost().getAndroidContext(), "上传失败, 原因:" + wacError.getErrMsg());
                        ctx.getHost().dismissLoadingDialog();
                    }
            } else {
                    ctx.getWebView().loadUrl(buildReloadUrl(url), null);
                    ctx.getHost().dismissLoadingDialog();
                }

            }
        };
        CmwRemoteClinet.getInstance(ctx.getHost().getAndroidContext())
                .uploadDeviceInfo(listener, errorListener);

    }

    /**
     * Does nothing if the activity is already finishing. Confirm dismisses the dialog and finishes
     * the activity; cancel runs no code.
     */
    private void showNoticeDialog(final Activity context, String errMsg) {
        if (context.isFinishing())
            return;

        noticeDialog = new CmwNoticeDialog(context, R.drawable.cmw_error, null, errMsg);
        noticeDialog.setDialogBtnClick(new CmwNoticeDialog.DialogBtnClick() {

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick() {
                noticeDialog.dismiss();
                context.finish();
            }
        });

        noticeDialog.show();
    }

    /**
     * Appends ccm_hasdeviceinfo=1, the value onUrlLoad checks to set hasDeviceInfo, and then the
     * saved ccm_needdeviceinfo. thirdId and thirdVersion are added only when the text thirdId
     * occurs nowhere in the URL, path included.
     */
    private String buildReloadUrl(String url) {
        url = CmwUrlHandleUtil.appendParams(url, hasDeviceInfoKey + "=1");
        url = CmwUrlHandleUtil.appendParams(url, needDeviceInfoKey + "=" + needDeviceInfo);

        if (!url.contains("thirdId")) {
            url = CmwUrlHandleUtil.appendParams(url,
                    "thirdId=" + SDKManager.getInstance().getUserManager().getThirdId(),
                    "thirdVersion=" + SDKManager.getInstance().getVersion());
        }
        return url;
    }


}
