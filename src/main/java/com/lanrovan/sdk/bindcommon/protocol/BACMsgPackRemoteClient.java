/*
 * Sends the card-binding network calls to a configurable base URL. Each endpoint method appends a
 * fixed path through buildUrl and passes the request and the result class to the inherited request
 * method for decoding. fetchPublicKey instead goes through sendRequest, which MessagePack-encodes
 * the body, posts it as a download request with a target and emits the response as a String. Calls
 * to sendRequest attach the identity and device headers from getHeaders. setBaseUrl and
 * setScriptUrl ignore empty input so that the current values stay in place. buildUrl reads baseUrl
 * when each endpoint method is called, so set it before calling them.
 */
package com.lanrovan.sdk.bindcommon.protocol;

import android.text.TextUtils;

import com.android.volley.Request;
import com.lanrovan.lib.common.assist.Safety;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.PackageUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.remote.protocol.msgpack.RemoteClient;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkImportProgressRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginByEntryRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginRefreshCaptchaRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginStatusRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginSubmitCaptchaRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkPublicKeyRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACOperationConfigRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACUserLogonTraceRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACUserPhoneBindStateRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkImportProgressResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkLoginStatusResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACOperationConfigResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserLogonTraceResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 *
 * 继承RemoteClient 自定义Client
 *
 */
public class BACMsgPackRemoteClient extends RemoteClient
{
    //接口域名正式地址
    private String baseUrl = "https://api.example";
    //抓取js加载的地址
    private String scriptUrl = "https://cdn.example/taobao/taobao.js?t=";


    /**
     * Builds a new map on every call, so the uid, access token and device values are read at that
     * moment and not cached.
     */
    @Override
    protected Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-UID", String.valueOf(BACSDK.getHostInfoExtractor().getUid()));
        headers.put("X-ACCESS-TOKEN", BACSDK.getHostInfoExtractor().getAccessToken());
        headers.put("X-MC", SDKManager.getInstance().getMc());
        headers.put("X-APPVER", PackageUtil.getVersionName(AppContextStatic.getContext()));
        headers.put("X-PLATFORM", String.valueOf(SDKManager.getInstance().getPlatform()));
        headers.put("X-DEVICEID", SDKManager.getInstance().getDeviceId());
        headers.put("Content-Type", "application/x-msgpack");
        return headers;
    }
    //设置scriptUrl
    public void setScriptUrl(String scriptUrl){
        // A null or empty argument is ignored and the previous value is kept.
        if(!TextUtils.isEmpty(scriptUrl)){
            this.scriptUrl = scriptUrl;
        }
    }
    //设置baseUrl
    public void setBaseUrl(String baseUrl){
        // A null or empty argument leaves the current host unchanged, so an empty config cannot
        // blank out the endpoint.
        if(!TextUtils.isEmpty(baseUrl)){
            this.baseUrl = baseUrl;
        }
    }

    private String buildUrl(String path){
        return baseUrl + (StrUtils.isEmpty(path) ? "" : path);
    }


    //------------------------------网卡绑定相关接口start--------------------------------------------

    /**
     * 获取基础配置
     */
    public Observable<BACOperationConfigResult> fetchOperationConfig(final BACOperationConfigRequest request)
    {
        // The result class tells the inherited request method which type to decode the response
        // into.
        Observable<BACOperationConfigResult> observable = request(request, buildUrl("/stock/OperationConfig"), BACOperationConfigResult.class);
        return observable;
    }

    /**
     * 检测手机handler
     */
    public Observable<BACUserPhoneBindStateResult> checkPhoneBindState(final BACUserPhoneBindStateRequest request)
    {
        Observable<BACUserPhoneBindStateResult> observable = request(request,buildUrl("/mob/checkuserbind"), BACUserPhoneBindStateResult.class);
        return observable;
    }

    /**
     * 直接登录操作handler
     */
    public Observable<BACNbkLoginStatusResult> loginNbk(final BACNbkLoginRequest request)
    {
        // Direct login, login by entry, status queries and both captcha calls all decode into
        // BACNbkLoginStatusResult, so one model carries the whole login state.
        Observable<BACNbkLoginStatusResult> observable = request(request,buildUrl("/accounts/login"), BACNbkLoginStatusResult.class);
        return observable;
    }

    /**
     * 按入口登录handler
     */
    public Observable<BACNbkLoginStatusResult> loginNbkByEntry(final BACNbkLoginByEntryRequest request)
    {
        Observable<BACNbkLoginStatusResult> observable = request(request, buildUrl("/accounts/loginByEntry"), BACNbkLoginStatusResult.class);
        return observable;
    }

    /**
     * 查询登录状态handler
     */
    public Observable<BACNbkLoginStatusResult> queryLoginStatus(final BACNbkLoginStatusRequest request)
    {
        Observable<BACNbkLoginStatusResult> observable = request(request, buildUrl("/accounts/loginStatus"), BACNbkLoginStatusResult.class);
        return observable;
    }

    /**
     * 刷新图形验证码handler
     */
    public Observable<BACNbkLoginStatusResult> refreshCaptcha(final BACNbkLoginRefreshCaptchaRequest request)
    {
        Observable<BACNbkLoginStatusResult> observable = request(request, buildUrl("/accounts/refreshCaptcha"),BACNbkLoginStatusResult.class);
        return observable;
    }

    /**
     * 提交验证码handler
     */
    public Observable<BACNbkLoginStatusResult> submitCaptcha(final BACNbkLoginSubmitCaptchaRequest request)
    {
        Observable<BACNbkLoginStatusResult> observable = request(request, buildUrl("/accounts/commitCaptcha"), BACNbkLoginStatusResult.class);
        return observable;
    }

    /**
     * 查询导入账单进度handler
     */
    public Observable<BACNbkImportProgressResult> queryImportProgress(final BACNbkImportProgressRequest request)
    {
        Observable<BACNbkImportProgressResult> observable = request(request, buildUrl("/accounts/ImportProgress"),BACNbkImportProgressResult.class);
        return observable;
    }

    /**
     * 查询上次绑定细节handler
     */
    public Observable<BACUserLogonTraceResult> queryLogonTrace(final BACUserLogonTraceRequest request)
    {
        Observable<BACUserLogonTraceResult>  observable = request(request, buildUrl("/dashboard/history"), BACUserLogonTraceResult.class);
        return observable;
    }

    /**
     * The target is passed to DownloadRequestBuilder, and the Observable emits a String rather
     * than a decoded result object.
     */
    public Observable<String> fetchPublicKey(final BACNbkPublicKeyRequest request,final String target) {
        return sendRequest(request, buildUrl("/download/pubkey"), target);
    }

    protected Observable<String> sendRequest(final Object request,final String path,final String target)
    {
        // This check runs when sendRequest is called, not when the Observable is subscribed.
        Safety.check((request != null), "Request to path:" + path + " the result data can't be null!");
        // subscribeOn and observeOn the main thread mean the request is built and queued on the
        // Android main thread, and results are also delivered there.
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>()
        {
            @Override
            public void call(Subscriber<? super String> subscriber)
            {
                // A new builder is made for each subscription, so subscribing twice sends two
                // POSTs.
                DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder();
                byte[] data = null;
                // If MessagePack encoding throws, the error is swallowed, data stays null and the
                // request is still posted.
                try {
                    data = MsgPackStorageUtils.getMessagePack().write(request);
                } catch (Throwable e) {
                }
                // The Rx listeners route the Volley success and error callbacks to this
                // subscriber's onNext and onError.
                requestBuilder.setBody(data)
                        .setBodyContentType("application/x-msgpack")
                        .setUrl(path)
                        .setTarget(target)
                        .setMethod(Request.Method.POST)
                        .setErrorListener(new RxErrorListener(subscriber))
                        .setResponseListener(new RxResponseListener<String>(subscriber))
                        .setHeaders(getHeaders());
                // Requests go on the heavy-traffic queue rather than on whatever queue the
                // inherited request method uses.
                VolleyTools.getHeavyTrafficQueue().add(requestBuilder.build());
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
        return  observable;
    }
    //------------------------------网卡绑定相关接口end----------------------------------------------
}
