/*
 * Intercepts web-view URL loads whose ccm_needlocation parameter is non-empty and halts them.
 * After login and location permission it takes one location fix, then adds the coordinates to the
 * URL and reloads, uploads them, or both, depending on that parameter. onUrlLoad saves the URL,
 * needLocation and hasLocation in fields, and the permission, location and upload callbacks read
 * them later. The location client lives in the context data store under LOCATION_CLIENT, so it is
 * reused across loads and stopped on destroy. Failures either show a dialog that ends the
 * activity, when hasLocation is true, or reload the page.
 */
package com.lanrovan.android.ccmmiddleware.middleware;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;

import com.android.volley.Response;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.Stop;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanrovan.android.ccmmiddleware.R;
import com.lanrovan.android.ccmmiddleware.data.JsonBoolean;
import com.lanrovan.android.ccmmiddleware.middleware.ex.widget.CmwNoticeDialog;
import com.lanrovan.android.ccmmiddleware.remote.CmwRemoteClinet;
import com.lanrovan.android.ccmmiddleware.utils.CmwFileHelper;
import com.lanrovan.android.ccmmiddleware.utils.UriHelper;
import com.lanrovan.android.velvitro.permission.LPPermission;
import com.lanrovan.android.velvitro.permission.listener.LPListener;
import com.lanrovan.android.monitorsdk.MonitorSDK;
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
 * 定位
 */
@Deprecated
public class NeedLocationMiddleWare implements IOnWebViewDestroy, IOnWebViewUrlLoad {

    /**
     * Set by showNoticeDialog and kept so onWebViewDestroy can dismiss it.
     */
    private CmwNoticeDialog noticeDialog;
    private final String needLocationKey = "ccm_needlocation";
    private final String hasLocationKey = "ccm_haslocation";

    /**
     * Raw ccm_needlocation value. On a good fix, 1 adds the coordinates to url and reloads, 2 only
     * uploads, and 3 adds the coordinates and uploads. Any other non-empty value gets a fix that
     * leads to neither.
     */
    String needLocation;
    /**
     * Last intercepted URL. For needLocation 1 and 3 the coordinates are concatenated onto this
     * field itself, so later reloads built from it carry them.
     */
    String url;
    /**
     * True only when ccm_haslocation is exactly 1; the compare is case-sensitive.
     */
    boolean hasLocation;

    /**
     * Returns true and calls stop.stop() only for a non-empty ccm_needlocation. Logged in, it goes
     * on to the permission request. Logged out, it routes to login, and a success status loads the
     * same url again so this method runs once more, now logged in.
     */
    @Override
    public boolean onUrlLoad(final WacWebViewContext ctx, final String url, final Stop stop) {

        boolean bStop = false;

        Uri uri = Uri.parse(url);
        needLocation = UriHelper.getQueryParameter(uri, needLocationKey);
        this.url = url;
        if (!CmwFileHelper.isEmpty(needLocation)) {
            if (SDKManager.getInstance().getUserManager().isLogin()) {
                hasLocation = "1".equals(UriHelper.getQueryParameter(uri, hasLocationKey));
                requestLocationPermission(ctx);
            } else {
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

            bStop = true;
        }

        return bStop;
    }

    /**
     * The stored client is stopped and its data-store entry overwritten with null, so a later
     * startLocation builds a new one.
     */
    @Override
    public void onWebViewDestroy(WacWebViewContext ctx, Stop stop) {
        LocationClient mLocationClient = (LocationClient) ctx.getDataStore().get("LOCATION_CLIENT");
        if (null != mLocationClient) {
            // 关闭定位SDK
            mLocationClient.stop();
            mLocationClient = null;
            ctx.getDataStore().put("LOCATION_CLIENT", mLocationClient);
        }
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    /**
     * Asks for coarse and fine location. Granted starts the fix, denied goes through
     * handleLocationFailure, and a guide request opens a help page in a new web view.
     */
    private void requestLocationPermission(final WacWebViewContext ctx) {
        LPPermission permission = LPPermission.getInstance();
        permission.requestPermissions(ctx.getHost().getAndroidContext(), new LPListener() {
            @Override
            public void onShowGuide(String deepLink) {
                WebViewSDK.openWebView(ctx.getHost().getAndroidContext(),
                        "https://help.example/page/8823?clientNav=1");
            }

            @Override
            public void onGranted() {
                startLocation(ctx);
            }

            @Override
            public void onDenied() {
                handleLocationFailure(ctx, "请检查本应用的定位权限是否开启，请开启后重试哦");
            }

        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The loading dialog shown here is dismissed first thing in onReceiveLocation. The client is
     * built once, with GPS on and a 3000 ms timeout, and later taken from the data store; a fresh
     * listener is registered on each call.
     */
    private void startLocation(WacWebViewContext ctx) {
        ctx.getHost().showLoading("请稍后");
        LocationClient mLocationClient = (LocationClient) ctx.getDataStore().get("LOCATION_CLIENT");
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(ctx.getHost().getAndroidContext());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setTimeOut(3000);
            mLocationClient.setLocOption(option);
        }
        mLocationClient.registerLocationListener(new MyLocationListener(ctx));
        mLocationClient.start();
        ctx.getDataStore().put("LOCATION_CLIENT", mLocationClient);
    }

    /**
     * Acts on one result: it unregisters itself and stops the client before looking at the
     * location.
     */
    private class MyLocationListener implements BDLocationListener {

        WacWebViewContext webViewContext;

        MyLocationListener(WacWebViewContext ctx) {
            this.webViewContext = ctx;
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Dismissed before anything else, so every outcome, including the early return for a
            // destroyed host, clears the loading dialog.
            webViewContext.getHost().dismissLoadingDialog();

            String LOCATION_ERR_CODE = "LOCATION_ERR_CODE";

            LocationClient mLocationClient = (LocationClient) webViewContext.getDataStore().get("LOCATION_CLIENT");
            if (null != mLocationClient) {
                mLocationClient.unRegisterLocationListener(this);
                // 关闭定位SDK
                mLocationClient.stop();
                // The stopped client is put back rather than removed, so the next startLocation
                // reuses it.
                webViewContext.getDataStore().put("LOCATION_CLIENT", mLocationClient);
            }

            // Once the host is destroyed no reload, upload or dialog is attempted.
            if (webViewContext.getHost().isDestroyed()) return;

            if (bdLocation != null) {
                // 定位成功的返回码
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                        || bdLocation.getLocType() == BDLocation.TypeOffLineLocation
                        || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                        || bdLocation.getLocType() == 65
                        ) {
                    // Example: a url ending ?a=1 with needLocation 1 becomes
                    // ?a=1&lat=<lat>&lng=<lng> and is reloaded with the reload parameters. With 3
                    // the same text is added, but the reload comes from uploadLocation's
                    // callbacks.
                    if ("1".equals(needLocation) || "3".equals(needLocation)) {
                        //拼接url
                        url = url.concat("&lat=" + bdLocation.getLatitude() + "&lng=" + bdLocation.getLongitude());
                        //定位成功重载原url
                        if (needLocation.equals("1"))
                            webViewContext.getWebView().loadUrl(buildReloadUrl(url), null);
                    }
                    //定位成功上传经纬度
                    if (needLocation.equals("2") || needLocation.equals("3"))
                        uploadLocation(webViewContext, String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()));
                    // Success returns here and skips the permission check at the end.
                    return;
                } else {
                    // Every failed fix type is reported to monitoring. Each type listed below
                    // shows its own message through handleLocationFailure and returns; any other
                    // type falls through.
                    MonitorSDK.report(LOCATION_ERR_CODE, String.valueOf(bdLocation.getLocType()));
                    if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                        handleLocationFailure(webViewContext, "您的网络不稳定导致定位失败，请重试");
                        return;
                    } else if (bdLocation.getLocType() == 68
                            || bdLocation.getLocType() == 67) {
                        handleLocationFailure(webViewContext, "离线定位失败，请检查您的网络后重试");
                        return;
                    } else if (bdLocation.getLocType() == 162) {
                        handleLocationFailure(webViewContext, "so文件配置出错，麻烦您联系本应用客服反馈");
                        return;
                    } else if (bdLocation.getLocType() == 505) {
                        handleLocationFailure(webViewContext, "本应用百度app key有误，请开发人员查看");
                        return;
                    }
                }
            } else {
                // A null location is reported as the text null and falls through to the permission
                // check.
                MonitorSDK.report(LOCATION_ERR_CODE, "null");
            }

            // Reached for a null location or an unlisted failure type. Only a denial leads to
            // handleLocationFailure; granted does nothing, so the load stays halted.
            LPPermission permission = LPPermission.getInstance();
            permission.checkPermissions(webViewContext.getHost().getAndroidContext(), new LPListener() {
                @Override
                public void onShowGuide(String deepLink) {
                    WebViewSDK.openWebView(webViewContext.getHost().getAndroidContext(),
                            "https://help.example/page/8823?clientNav=1");
                }

                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                    handleLocationFailure(webViewContext, "请检查本应用的定位权限是否开启，请开启后重试哦");
                }

            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        }
    }

    /**
     * Sends the coordinates as strings. Success reloads the current url, which for needLocation 3
     * already holds the coordinates. Failure with hasLocation true routes a logged-out user to
     * login or shows a logged-in user the server message; with it false the page reloads anyway.
     */
    private void uploadLocation(final WacWebViewContext ctx, String lat, String lng) {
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
                if (hasLocation) {
                    if (!SDKManager.getInstance().getUserManager().isLogin()) {
                        IBundle bundle = BundleFactory.getInstance().create("nt://sdk-user/login");
                        bundle.setCallBack(new INeutronCallBack() {
                            @Override
                            public void onDone(Object o) {
                                try {
                                    JSONObject jsonObject = new JSONObject((String) o);
                                    if (jsonObject.optString("status").equals("success")) {
                                        // An empty url falls back to the web view's original URL,
                                        // and nothing loads when that is empty too.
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
                .uploadLocation(lat, lng, listener, errorListener);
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
     * hasLocation true blocks with a dialog whose confirm ends the activity. False reloads with
     * ccm_haslocation=1, the value onUrlLoad reads into hasLocation.
     */
    private void handleLocationFailure(WacWebViewContext ctx, String failReason) {
        if (hasLocation) {
            showNoticeDialog(ctx.getHost().getAndroidContext(), failReason);
        } else {
            ctx.getWebView().loadUrl(buildReloadUrl(url), null);
        }
    }

    /**
     * Appends the saved ccm_needlocation value and then ccm_haslocation=1. thirdId and
     * thirdVersion are added only when the text thirdId occurs nowhere in the URL, path included.
     */
    private String buildReloadUrl(String url) {
        url = CmwUrlHandleUtil.appendParams(url, needLocationKey + "=" + needLocation);
        url = CmwUrlHandleUtil.appendParams(url, hasLocationKey + "=1");

        if (!url.contains("thirdId")) {
            url = CmwUrlHandleUtil.appendParams(url,
                    "thirdId=" + SDKManager.getInstance().getUserManager().getThirdId(),
                    "thirdVersion=" + SDKManager.getInstance().getVersion());
        }
        return url;
    }
}
