package com.lanrovan.android.sdkemaillogin.remote;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.data.ErClawerEmail;
import com.lanrovan.android.sdkemaillogin.data.ErJSONObject;
import com.lanrovan.android.sdkemaillogin.data.ErMailCookie;
import com.lanrovan.android.sdkemaillogin.data.ErParseStatus;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErJsonString;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErListEmail;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErListSupportEmail;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErListWebEmail;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.android.sdkemaillogin.utils.ErRSA;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.sdk.billbase.remote.request.BLObjectRequest;
import com.velvitro.android.sdk.billbase.view.BBParseSuccView;
import com.lanrovan.sdk.billbase.vo.BLImportBanner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ErRemoteClient {
    private static ErRemoteClient instance;
    private RequestQueue requestQueue;
    private static HashMap<String, String> headers = new HashMap<>();

    private ErRemoteClient(Context context) {
        headers = new HashMap<>();
        requestQueue = Volley.newRequestQueue(context);
    }

    public static ErRemoteClient getInstance() {
        if (instance == null) {
            instance = new ErRemoteClient(SDKManager.getInstance().getContext());
        }
        return instance;
    }

    public static HashMap<String, String> getCommonHeaders() {
        synchronized (headers) {
            if (TextUtils.isEmpty(SDKManager.getInstance().getDeviceId())) {
                headers.remove("X-DEVICEID");
            } else {
                headers.put("X-DEVICEID", SDKManager.getInstance().getDeviceId());
            }
            if (TextUtils.isEmpty(SDKManager.getInstance().getMc())) {
                headers.remove("X-MC");
            } else {
                headers.put("X-MC", SDKManager.getInstance().getMc());
            }

            if (TextUtils.isEmpty(SDKManager.getInstance().getAppVersion())) {
                headers.remove("X-APPVER");
            } else {
                headers.put("X-APPVER", SDKManager.getInstance().getAppVersion());
            }

            if (TextUtils.isEmpty(SDKManager.getInstance().getPlatform() + "")) {
                headers.remove("X-PLATFORM");
            } else {
                headers.put("X-PLATFORM", SDKManager.getInstance().getPlatform() + "");
            }
        }
        return headers;
    }

    public void loginByClient(ErMailCookie mailCookie, Response.Listener<ErResponseStatus> listener, WacErrorListener errorListener) {
        ErJsonObject jsonObject = new ErJsonObject();
        try {
            jsonObject.put("email", mailCookie.email);
            jsonObject.put("pwd", URLEncoder.encode(ErRSA.encrypt(mailCookie.pwd), "utf-8"));
            jsonObject.put("cookie", mailCookie.cookie);
            jsonObject.put("mainUrl", mailCookie.url);
            if (!StrUtils.isEmpty(EmailRefreshSDK.getExtend())) {
                jsonObject.put("extend", EmailRefreshSDK.getExtend());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ErObjectRequest<ErResponseStatus> loginByClientRequest = new ErObjectRequest<>(Request.Method.POST, getMailBaseUrl(), "mailLoginByClient", jsonObject, ErResponseStatus.class, listener, errorListener);
        addRequest(loginByClientRequest);
    }

    public void queryBindedMailList(Response.Listener<ErListEmail> listener, WacErrorListener errorListener) {
        ErJsonObject req = new ErJsonObject();
        ErObjectRequest<ErListEmail> bindListEmailRequest = new ErObjectRequest<>(Request.Method.POST, getMailBaseUrl(), "queryBindedMailList", req, ErListEmail.class, listener, errorListener);
        addRequest(bindListEmailRequest);
    }

    /**
     * 获取网页版邮箱配置列表
     */
    public void fetchWebEmailConfig(Response.Listener<ErListWebEmail> listener, WacErrorListener errorListener) {
        HashMap<String, String> postParams = new HashMap<>();

        CCMObjectRequest<ErListWebEmail> getIndexNotificationsRequest = new CCMObjectRequest<>
                (1, getCrawlerBaseUrl() + "/crawler/mail/config/1.0",
                        postParams, ErListWebEmail.class,
                        listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(getIndexNotificationsRequest);
    }

    public void crawlerLogin(ErClawerEmail erClawerEmail, Response.Listener<ErJsonString> listener, WacErrorListener errorListener) {
        CCMObjectRequest<ErJsonString> getIndexNotificationsRequest = new CCMObjectRequest<>
                (1, getCrawlerBaseUrl() + "/crawler/mail/login/1.0",
                        erClawerEmail.toJson(), ErJsonString.class,
                        listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(getIndexNotificationsRequest);
    }

    public void fetchSupportList(Response.Listener<ErListSupportEmail> listener, WacErrorListener errorListener) {
        CCMObjectRequest<ErListSupportEmail> getIndexNotificationsRequest = new CCMObjectRequest<>
                (0, getCrawlerBaseUrl() + "/crawler/mail/config/supportList",
                        new HashMap<String, String>(), ErListSupportEmail.class,
                        listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(getIndexNotificationsRequest);
    }

    public void fetchEmailBanner(boolean isZero, BBParseSuccView.OpenWebClickListener onOpenWebClick, Response.Listener<BLImportBanner> listener, WacErrorListener errorListener) {
        String url = isZero ? (getBaseUrl() + "/cd/banner/path/emailzero") : (getBaseUrl() + "/cd/banner/path/emaillose");

        BLObjectRequest<BLImportBanner> IERequest = new BLObjectRequest<>(Request.Method.GET, url, new HashMap<String, String>(), BLImportBanner.class, listener, errorListener, false);
        addRequest(IERequest);
    }

    /**
     * 拉取协议banner
     */
    public void fetchAgreementBanner(Response.Listener<BLImportBanner> listener, WacErrorListener errorListener) {
        String url = getBaseUrl() + "/cd/banner/path/emailAgreement";
        BLObjectRequest<BLImportBanner> IERequest = new BLObjectRequest<>(Request.Method.GET, url, new HashMap<String, String>(), BLImportBanner.class, listener, errorListener, false);
        addRequest(IERequest);
    }

    public void queryEmailStatus(String tid, Response.Listener<EmailStatus> listener, WacErrorListener errorListener) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("tid", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CCMObjectRequest<EmailStatus> getIndexNotificationsRequest = new CCMObjectRequest<>
                (0, getCrawlerBaseUrl() + "/crawler/mail/status/1.0",
                        postParams, EmailStatus.class,
                        listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(getIndexNotificationsRequest);

    }

    public void unbindMail(String email, Response.Listener<ErResponseStatus> listener, WacErrorListener errorListener) {
        ErJsonObject req = new ErJsonObject();
        try {
            req.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ErObjectRequest<ErResponseStatus> unbindMailRequest = new ErObjectRequest<>(Request.Method.POST, getMailBaseUrl(), "unbindMail", req, ErResponseStatus.class, listener, errorListener);
        addRequest(unbindMailRequest);
    }

    public void mailLogin(String email, String pwd, String captcha, boolean autoRefresh, Response.Listener<ErJSONObject> listener, WacErrorListener errorListener) {
        ErJsonObject req = new ErJsonObject();
        try {
            if (pwd != null)
                req.put("pwd", URLEncoder.encode(ErRSA.encrypt(pwd), "utf-8"));
            req.put("email", email);
            req.put("autoRefresh", autoRefresh);
            if (!TextUtils.isEmpty(captcha)) {
                req.put("captcha", captcha);
            }
            if (!StrUtils.isEmpty(EmailRefreshSDK.getExtend())) {
                req.put("extend", EmailRefreshSDK.getExtend());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ErObjectRequest<ErJSONObject> mailLoginRequest = new ErObjectRequest<ErJSONObject>(Request.Method.POST, getMailBaseUrl(), "mailLogin", req, ErJSONObject.class, listener, errorListener);
        addRequest(mailLoginRequest);
    }

    public void queryParseStatus(String email, Response.Listener<ErParseStatus> listener, WacErrorListener errorListener) {
        ErJsonObject req = new ErJsonObject();
        try {
            req.put("email", email);

            if (!StrUtils.isEmpty(EmailRefreshSDK.getExtend())) {
                req.put("extend", EmailRefreshSDK.getExtend());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ErObjectRequest<ErParseStatus> queryParseStatusRequest = new ErObjectRequest<>(Request.Method.POST, getMailBaseUrl(), "queryParseStatus", req, ErParseStatus.class, listener, errorListener);
        addRequest(queryParseStatusRequest);
    }

    public void addRequest(Request request) {
        if (request == null) {
            return;
        }
        request.setTag("ER_REMOTE");

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(SDKManager.getInstance().getContext());
        }
        requestQueue.add(request);
    }

    public void cancelAll() {

        requestQueue.cancelAll("ER_REMOTE");
    }

    public String getCrawlerBaseUrl() {
        return EmailRefreshSDK.getCrawlerUrl();
    }

    public String getBaseUrl() {
        return EmailRefreshSDK.getWebUrl();
    }

    private String getMailBaseUrl() {
        return EmailRefreshSDK.getServiceUrl();
    }

}
