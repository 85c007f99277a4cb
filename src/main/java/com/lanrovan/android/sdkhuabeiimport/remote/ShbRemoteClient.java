/*
 * Sends this package's HTTP calls through one lazily built Volley queue. Callers take the single
 * instance from getInstance, which builds it with SDKManager's context on first use. Each request
 * method builds a JSON body or an empty map and wraps it in a CCMObjectRequest aimed at a base
 * address plus a fixed path. It then hands the request to addToQueue, which tags and enqueues it.
 * The base address comes from getCrawlerBaseUrl or getWebBaseUrl, where a non-null static
 * hostOverride wins over the test-environment flag in SDKManager's config. Results and errors
 * reach callers only through the listeners they pass in.
 */
package com.lanrovan.android.sdkhuabeiimport.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.sdkhuabeiimport.data.ShbBannerList;
import com.lanrovan.android.sdkhuabeiimport.data.ShbBilltatus;
import com.lanrovan.android.sdkhuabeiimport.data.ShbJsonString;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 花呗远程接口类
 */
public class ShbRemoteClient {

    /**
     * 请求TAG
     */
    private final String requestTag = "shb_remote";

    /**
     * 请求队列
     */
    private RequestQueue requestQueue;

    /**
     * 对外提供全局访问点
     */
    private static ShbRemoteClient instance;

    /**
     * 私有构造
     */
    private ShbRemoteClient(Context context) {
        this.requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * 获取实例方法
     */
    public static ShbRemoteClient getInstance() {
        if (instance == null) {
            // The context comes from SDKManager, not from any caller, so every later call reuses
            // this first instance and its queue.
            instance = new ShbRemoteClient(SDKManager.getInstance().getContext());
        }
        return instance;
    }

    /**
     * 把请求添加到请求队列中
     *
     * @param request 为空时忽略
     */
    public void addToQueue(Request request) {
        if (request != null) {
            // Every request gets the same tag, so Volley's cancelAll with that tag reaches all of
            // them together.
            request.setTag(requestTag);
            // The constructor always sets the queue, so this rebuild from SDKManager's context
            // runs only if the field has since become null.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(SDKManager.getInstance().getContext());
            }
            requestQueue.add(request);
        }
    }

    /**
     * 提交手动填写的花呗还款信息
     *
     * @param needRepayAmount 应还金额
     * @param repayDay        还款日
     * @param successListener 成功回调
     * @param errorListener   错误回调
     */
    public void submitManualRepayment(long needRepayAmount, int repayDay, Response.Listener<ShbJsonString> successListener,
                                      WacErrorListener errorListener) {

        JSONObject body = new JSONObject();
        try {
            body.put("repayDay", repayDay);
            body.put("needRepayAmount", needRepayAmount);
        } catch (JSONException e) {
            // A failed put only prints the trace; the request below is still built and sent with
            // whatever fields were added.
            e.printStackTrace();
        }
        // The POST body carries repayDay and needRepayAmount, and ShbJsonString is the response
        // class handed to the request.
        CCMObjectRequest request = new CCMObjectRequest(Request.Method.POST,
                getCrawlerBaseUrl() + "/cd/account/huabei/manual",
                body,
                ShbJsonString.class,
                successListener,
                errorListener);

        addToQueue(request);
    }

    /**
     * 查询爬取花呗的状态
     *
     * @param tid             任务ID
     * @param successListener 成功回调
     * @param errorListener   错误回调
     */
    public void fetchBillStatus(String tid, Response.Listener<ShbBilltatus> successListener,
                                WacErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("tid", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This call uses the crawler base address, as do the manual-repayment and OCR calls; only
        // fetchBanners uses the web base.
        CCMObjectRequest request = new CCMObjectRequest(Request.Method.GET,
                getCrawlerBaseUrl() + "/crawler/assets/huabei/status/1.0",
                body,
                ShbBilltatus.class,
                successListener,
                errorListener);
        addToQueue(request);
    }

    /**
     * 上传OCR截图，开始花呗导入
     *
     * @param ocrImage        base64字符串
     * @param successListener 成功回调
     * @param errorListener   错误回调
     */
    public void startOcrUpload(String ocrImage, Response.Listener<ShbJsonString> successListener,
                               WacErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("ocrImage", ocrImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole base64 image goes in the single ocrImage field, so the body grows with the
        // picture's size.
        CCMObjectRequest request = new CCMObjectRequest(Request.Method.POST,
                getCrawlerBaseUrl() + "/crawler/assets/huabei/start/1.0",
                body,
                ShbJsonString.class,
                successListener,
                errorListener);

        addToQueue(request);
    }

    /**
     * 获取花呗导入成功页的广告条
     *
     * @param successListener 成功回调
     * @param errorListener   错误回调
     */
    public void fetchBanners(final Response.Listener<ShbBannerList> successListener, WacErrorListener errorListener) {
        String url=getWebBaseUrl() + "/cd/banner/path/huabeisucc";
        // This constructor overload takes a map, here empty, instead of a JSON body.
        CCMObjectRequest request=new CCMObjectRequest(Request.Method.GET,
                url,
                new HashMap<String, String>(),ShbBannerList.class,
                successListener,
                errorListener);
        addToQueue(request);
    }

    /**
     * A host that replaces both base addresses below, for a local server; null keeps them.
     */
    public static String hostOverride;

    /**
     * 得到花呗爬虫的基础地址
     */
    public String getCrawlerBaseUrl() {
        if (hostOverride != null) {
            return hostOverride;
        }
        // With no override, isTestEnv picks the staging crawler host, otherwise the production
        // host. For example, with hostOverride null and isTestEnv false, submitManualRepayment
        // posts to the production host followed by /cd/account/huabei/manual.
        if(SDKManager.getInstance().getConfig().isTestEnv()){
            return "http://crawler.staging.example";
        }else{
            return "https://credit.example";
        }

    }

    /**
     * 花呗爬虫中web的基础地址
     */
    public String getWebBaseUrl(){
        if (hostOverride != null) {
            return hostOverride;
        }
        // Same order as getCrawlerBaseUrl; the two getters differ only in the test host, and in
        // production both return the same host.
        if(SDKManager.getInstance().getConfig().isTestEnv()){
            return "http://web.staging.example";
        }else{
            return "https://credit.example";
        }
    }


}
