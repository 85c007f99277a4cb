package com.soltabex.share;

import android.app.Activity;
import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.soltabex.share.model.NeutronShareResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The share SDK's routes: share a page, log in with a platform, pay with WeChat and open a WeChat
 * mini program. Bad parameters answer onError.
 */
@Keep
public class ShareSdkNeutronService {

    /**
     * Answers {"status":"success","channel":n} once shared to channel n, {"status":"cancel"} when
     * the user gave up.
     */
    @Target("sdk-share_unify-share_1484905617827_1")
    public void share(Activity activity, String params, final INeutronCallBack callBack) {
        ShareJsonData json;
        try {
            json = new Gson().fromJson(NativeQS.parse(params).toString(), ShareJsonData.class);
        } catch (Exception e) {
            callBack.onError(new NeutronError(NeutronError.FAILED, "分享参数错误"));
            return;
        }
        ShareData shareData = new ShareData();
        shareData.setTitle(json.getTitle());
        shareData.setDescription(json.getDescription());
        shareData.setUrl(json.getUrl());
        shareData.setLocalImagePath(json.getImage());

        List<IAuthInfo> authInfos = new ArrayList<>();
        for (AuthType type : AuthType.values()) {
            IAuthInfo authInfo = ShareController.getAuthInfo(type);
            boolean offered = json.getChannelList() == null || json.getChannelList().isEmpty()
                    || json.getChannelList().contains(type.getChannel());
            if (authInfo != null && offered) {
                authInfos.add(authInfo);
            }
        }
        ShareController.doShare(activity, shareData, authInfos, resultListener(callBack));
    }

    /**
     * Logs in on the platform of channel "type"; answers the platform's AuthResult as JSON.
     */
    @Target("sdk-share_login_1478071513310_1")
    public void auth(Activity activity, String params, final INeutronCallBack callBack) {
        IAuthInfo authInfo = null;
        try {
            AuthType type = AuthType.fromChannel(Integer.parseInt(NativeQS.parse(params).optString("type")));
            authInfo = type == null ? null : ShareController.getAuthInfo(type);
        } catch (Exception ignored) {
        }
        if (authInfo == null) {
            callBack.onError(new NeutronError(NeutronError.FAILED, "不支持的登录方式"));
            return;
        }
        ShareController.auth(activity, authInfo, new ShareListener() {
            @Override
            public void onSuccess(AuthResult authResult) {
                callBack.onDone(new Gson().toJson(authResult));
            }

            @Override
            public void onError(String message) {
                callBack.onError(new NeutronError(NeutronError.FAILED, message));
            }

            @Override
            public void onCancel() {
                callBack.onDone(new Gson().toJson(new NeutronShareResult("cancel", -1)));
            }
        });
    }

    /**
     * Pays a repayment with WeChat: params are the order WeChat's pay API placed (partnerId,
     * prepayId, nonceStr, timeStamp, package, sign).
     */
    @Target("sdk-share_repay_1497429115508_1")
    public void repay(Activity activity, String params, INeutronCallBack callBack) {
        PayReq req = new PayReq();
        try {
            JSONObject order = NativeQS.parse(params);
            req.appId = ShareController.getWeixinAppKey();
            req.partnerId = order.getString("partnerId");
            req.prepayId = order.getString("prepayId");
            req.nonceStr = order.getString("nonceStr");
            req.timeStamp = order.getString("timeStamp");
            req.packageValue = order.getString("package");
            req.sign = order.getString("sign");
        } catch (Exception e) {
            callBack.onError(new NeutronError(NeutronError.FAILED, "支付参数错误"));
            return;
        }
        ShareController.pay(activity, req, resultListener(callBack));
    }

    /**
     * Opens the mini program programUsername at programPath (programType 0 release, 1 test,
     * 2 preview); answers the message it returns.
     */
    @Target("sdk-share_jump-wechat-miniprogram_1527652344085_1")
    public void openMiniProgram(Activity activity, String params, final INeutronCallBack callBack) {
        JSONObject mini;
        try {
            mini = NativeQS.parse(params);
        } catch (Exception e) {
            callBack.onError(new NeutronError(NeutronError.FAILED, "小程序参数错误"));
            return;
        }
        ShareController.openMiniProgram(activity, mini.optString("programUsername"), mini.optString("programPath"),
                mini.optInt("programType", 0), new ShareListener() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        callBack.onDone(authResult.getToken());
                    }

                    @Override
                    public void onError(String message) {
                        callBack.onError(new NeutronError(NeutronError.FAILED, message));
                    }

                    @Override
                    public void onCancel() {
                        callBack.onDone(null);
                    }
                });
    }

    private static ShareListener resultListener(final INeutronCallBack callBack) {
        return new ShareListener() {
            @Override
            public void onSuccess(AuthResult authResult) {
                callBack.onDone(new Gson().toJson(new NeutronShareResult("success", authResult.getType().getChannel())));
            }

            @Override
            public void onError(String message) {
                callBack.onError(new NeutronError(NeutronError.FAILED, message));
            }

            @Override
            public void onCancel() {
                callBack.onDone(new Gson().toJson(new NeutronShareResult("cancel", -1)));
            }
        };
    }
}
