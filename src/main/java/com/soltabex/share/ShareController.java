package com.soltabex.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Shares web pages to and logs in with WeChat, QQ and Weibo through their SDKs, with the app's key
 * of each platform given to {@link #init}. WeChat answers later through the app's WXEntryActivity
 * (see activity.WXBaseActivity), so one WeChat request waits at a time.
 */
public class ShareController {

    private static final Map<AuthType, IAuthInfo> AUTH_INFOS = new EnumMap<>(AuthType.class);

    private static AuthType weixinType;
    private static ShareListener weixinListener;

    /**
     * Keeps the app's key of each platform; option (the share panel's look) is not used.
     */
    public static void init(Context context, Object option, Map<AuthType, IAuthInfo> authInfos) {
        AUTH_INFOS.clear();
        if (authInfos != null) {
            AUTH_INFOS.putAll(authInfos);
        }
        IAuthInfo weibo = AUTH_INFOS.get(AuthType.TYPE_SINA_WEIBO);
        if (weibo != null) {
            WbSdk.install(context, new AuthInfo(context, weibo.getAppKey(), weibo.getRedirectUrl(), "all"));
        }
    }

    public static IAuthInfo getAuthInfo(AuthType type) {
        return AUTH_INFOS.get(type);
    }

    /**
     * Logs in on the platform of authInfo: emits the platform's AuthResult, fails with the
     * platform's message, or completes with none when the user cancels.
     */
    public static Observable<AuthResult> getAuthObservable(final Activity activity, final IAuthInfo authInfo) {
        return Observable.create(new Observable.OnSubscribe<AuthResult>() {
            @Override
            public void call(final Subscriber<? super AuthResult> subscriber) {
                auth(activity, authInfo, new ShareListener() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        subscriber.onNext(authResult);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(String message) {
                        subscriber.onError(new Exception(message));
                    }

                    @Override
                    public void onCancel() {
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    public static void auth(Activity activity, IAuthInfo authInfo, final ShareListener listener) {
        final AuthType type = authInfo.getType();
        switch (type) {
            case TYPE_WEIXIN:
            case TYPE_WEIXIN_CIRCLE:
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = String.valueOf(System.currentTimeMillis());
                sendToWeixin(activity, authInfo, type, req, listener);
                break;
            case TYPE_QQ:
            case TYPE_QQ_ZONE:
                Tencent.createInstance(authInfo.getAppKey(), activity).login(activity, "all", qqListener(type, listener));
                break;
            case TYPE_SINA_WEIBO:
                new SsoHandler(activity).authorize(new WbAuthListener() {
                    @Override
                    public void onSuccess(Oauth2AccessToken token) {
                        listener.onSuccess(new AuthResult(type, token.getUid(), token.getToken(), token.getRefreshToken()));
                    }

                    @Override
                    public void cancel() {
                        listener.onCancel();
                    }

                    @Override
                    public void onFailure(WbConnectErrorMessage errorMessage) {
                        listener.onError(errorMessage.getErrorMessage());
                    }
                });
                break;
        }
    }

    /**
     * Shares to the one platform given, or lets the user choose among several; closing the choice
     * is a cancel.
     */
    public static void doShare(final Activity activity, final ShareData shareData, final List<IAuthInfo> authInfos, final ShareListener listener) {
        if (authInfos == null || authInfos.isEmpty()) {
            listener.onError("没有可用的分享平台");
            return;
        }
        if (authInfos.size() == 1) {
            share(activity, shareData, authInfos.get(0), listener);
            return;
        }
        String[] titles = new String[authInfos.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = authInfos.get(i).getType().getTitle();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(activity, shareData, authInfos.get(which), listener);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public static void share(Activity activity, ShareData shareData, IAuthInfo authInfo, ShareListener listener) {
        AuthType type = authInfo.getType();
        switch (type) {
            case TYPE_WEIXIN:
            case TYPE_WEIXIN_CIRCLE:
                WXWebpageObject page = new WXWebpageObject();
                page.webpageUrl = shareData.getUrl();
                WXMediaMessage message = new WXMediaMessage(page);
                message.title = shareData.getTitle();
                message.description = shareData.getDescription();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = message;
                req.scene = type == AuthType.TYPE_WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                sendToWeixin(activity, authInfo, type, req, listener);
                break;
            case TYPE_QQ:
            case TYPE_QQ_ZONE:
                Bundle params = new Bundle();
                params.putString("title", shareData.getTitle());
                params.putString("summary", shareData.getDescription());
                params.putString("targetUrl", shareData.getUrl());
                params.putString("imageUrl", shareData.getLocalImagePath());
                Tencent tencent = Tencent.createInstance(authInfo.getAppKey(), activity);
                if (type == AuthType.TYPE_QQ) {
                    tencent.shareToQQ(activity, params, qqListener(type, listener));
                } else {
                    tencent.shareToQzone(activity, params, qqListener(type, listener));
                }
                break;
            case TYPE_SINA_WEIBO:
                if (!WbSdk.isWbInstall(activity)) {
                    listener.onError("未安装微博");
                    return;
                }
                activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(WbSdk.WEIBO_PACKAGE).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, shareData.getTitle() + " " + shareData.getUrl()));
                listener.onSuccess(new AuthResult(type, null, null, null));
                break;
        }
    }

    /**
     * Opens a WeChat mini program; a message it returns is the result's token.
     */
    public static void openMiniProgram(Activity activity, String userName, String path, int miniprogramType, ShareListener listener) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = miniprogramType;
        sendToWeixin(activity, AUTH_INFOS.get(AuthType.TYPE_WEIXIN), AuthType.TYPE_WEIXIN, req, listener);
    }

    /**
     * Pays an order with WeChat.
     */
    public static void pay(Activity activity, BaseReq payReq, ShareListener listener) {
        sendToWeixin(activity, AUTH_INFOS.get(AuthType.TYPE_WEIXIN), AuthType.TYPE_WEIXIN, payReq, listener);
    }

    public static String getWeixinAppKey() {
        IAuthInfo weixin = AUTH_INFOS.get(AuthType.TYPE_WEIXIN);
        return weixin == null ? null : weixin.getAppKey();
    }

    /**
     * Hands WeChat's answer to the request that waits for it.
     */
    public static void onWeixinResp(BaseResp resp) {
        ShareListener listener = weixinListener;
        weixinListener = null;
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String token = null;
            if (resp instanceof SendAuth.Resp) {
                token = ((SendAuth.Resp) resp).code;
            } else if (resp instanceof WXLaunchMiniProgram.Resp) {
                token = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            }
            listener.onSuccess(new AuthResult(weixinType, null, token, null));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel();
        } else {
            listener.onError(TextUtils.isEmpty(resp.errStr) ? "微信返回错误：" + resp.errCode : resp.errStr);
        }
    }

    private static void sendToWeixin(Activity activity, IAuthInfo authInfo, AuthType type, BaseReq req, ShareListener listener) {
        if (authInfo == null) {
            listener.onError("未配置微信");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, authInfo.getAppKey(), true);
        if (!api.isWXAppInstalled()) {
            listener.onError("未安装微信");
            return;
        }
        api.registerApp(authInfo.getAppKey());
        req.transaction = type.name() + System.currentTimeMillis();
        weixinType = type;
        weixinListener = listener;
        if (!api.sendReq(req)) {
            weixinListener = null;
            listener.onError("无法打开微信");
        }
    }

    private static IUiListener qqListener(final AuthType type, final ShareListener listener) {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject json = response instanceof JSONObject ? (JSONObject) response : new JSONObject();
                listener.onSuccess(new AuthResult(type, json.optString("openid", null), json.optString("access_token", null), null));
            }

            @Override
            public void onError(UiError error) {
                listener.onError(error.errorMessage);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        };
    }
}
