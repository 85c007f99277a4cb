/*
 * Supplies the host-facing behaviour of the debt manager on top of BillImportListener. Host apps
 * implement the abstract URL, help, feedback and security hooks, while this class fixes defaults
 * and reacts to import events. After a successful import it sets shared DAMACache flags, reports a
 * pending bind-in source once, starts CheckEventService and clears cached bill data. Both URL
 * entry points used by the import SDK end in handlerUrl.
 */
package com.lanrovan.android.sdkdebtassetmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.billimport.listener.BillImportListener;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMLoanListActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.callback.DAMEmailRefreshCallBack;
import com.lanrovan.android.sdkdebtassetmanager.app.service.CheckEventService;
import com.lanrovan.android.billimport.entity.JsonBoolean;
import com.lanrovan.android.sdkdebtassetmanager.remote.DAMRemoteClient;
import com.lanrovan.android.sdkdebtassetmanager.utils.DAMACache;
import com.lanrovan.android.sdkdebtassetmanager.utils.DAMBillCacheClearUtil;
import com.lanrovan.android.sdkdebtassetmanager.utils.DAMStrUtils;
import com.lanrovan.android.sdkdebtassetmanager.utils.DAMToastUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;

/**
 * 负债管理的listener，在com.lanrovan.android.sdkdebtassetmanager.DebtAssetSDKManager#setListener(DAMListener)方法中注入
 */
public abstract class DAMListener extends BillImportListener {

    /**
     * This is the single sink for URL navigation: gotoWebview and handleUrl both forward here.
     */
    public abstract void handlerUrl(Activity activity, String url);

    public abstract boolean isTenxun();

    /**
     * 是否强制卡片绑定
     */
    public abstract boolean isForceBindCardChannel();

    /**
     * 是否显示微信支付
     *
     * @return true 显示微信支付，false 不显示微信支付
     */
    public boolean isShowWechatPay() {
        return false;
    }

    public boolean isNoCardRedDotChannel() {
        return true;
    }


    /**
     * 是否只显示信用卡
     */
    @Override
    public boolean showCreditOnly() {
        return true;
    }

    /**
     * 跳转url的方法
     */
    @Override
    public void gotoWebview(Context context, String url) {
        // A Context that is not an Activity is dropped, with no navigation and no log.
        if (context instanceof Activity){
            handlerUrl((Activity) context, url);
        }
    }

    @Override
    public void handleUrl(Activity activity, String s) {
        handlerUrl(activity, s);
    }

    /**
     * 安全设置
     */
    public abstract void openSecretSetting(final openSecretListener listener);

    public interface openSecretListener {
        void onSecretSettingDone();
    }

    /**
     * 帮助、意见反馈、安全声明
     */
    public abstract void openHelp(Activity activity);

    public abstract void openFeedBack(Activity activity);

    public abstract void openSecurityStatement(Activity activity);

    @Override
    public int loginByEntryRestTime() {
        return 60 * 5;
    }


    @Override
    public void onLoginSuc() {
        DAMToastUtils.show("登录成功了");
    }

    @Override
    public void onParseSuc(Activity activity, long entryId) {
        DAMToastUtils.show("导入成功了");
        // The bind_card_in_type entry is reported to PointSDK and removed in the same step, so a
        // later import does not report the same source again. parseFinished follows the same
        // pattern.
        DAMACache aCache = DAMACache.get(activity);
        aCache.put("need_loaded", true);
        aCache.put("HAS_IMPORT_CARD_THIS_TIME", true);
        if (aCache.getAsString("bind_card_in_type") != null) {
            PointSDK.onEvent("BIND_IN", aCache.getAsString("bind_card_in_type"));
            aCache.remove("bind_card_in_type");
        }
        gotoCheckEvent(activity);

        // Only the cache for this entryId is cleared, unlike parseFinished, which clears all bill
        // caches.
        DAMBillCacheClearUtil.clear(activity, entryId);
    }

    /**
     * 启动检查事件的服务
     */
    public static void gotoCheckEvent(Activity activity) {
        // A null activity is ignored; otherwise the service is started with no extras.
        if (activity != null) {
            Intent i = new Intent(activity, CheckEventService.class);
            activity.startService(i);
        }
    }

    @Override
    public void parseFinished(Activity activity, String resultType, String accountId, String result) {
        // Nothing is recorded unless the result JSON has a non-zero successNum. A missing field
        // reads as 0 through optInt, and unparsable text is logged before returning early. For
        // example {"successNum":2} continues, while {} stops here.
        try {
            int successNum = new JSONObject(result).optInt("successNum");
            if (successNum == 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        DAMACache aCache = DAMACache.get(activity);
        if (aCache.getAsString("bind_card_in_type") != null) {
            PointSDK.onEvent("BIND_IN", aCache.getAsString("bind_card_in_type"));
            aCache.remove("bind_card_in_type");
        }

        // Recovery is requested only when resultType equals isShouldRecover. It runs
        // asynchronously, so the steps below do not wait for it.
        if (DAMStrUtils.equals(resultType, "isShouldRecover")) {
            recoverEmail(accountId);
        }

        gotoCheckEvent(activity);

        aCache.put("HAS_IMPORT_CARD_THIS_TIME", true);
        // The key includes the account id, so each account gets its own flag, stored with a 7200
        // lifetime argument.
        aCache.put("qq_refresh_wrong" + accountId, true, 7200);
        DAMBillCacheClearUtil.clearAll(activity);
    }


    private void recoverEmail(String accountId) {
        // Sends the recover request; neither the response listener nor the error listener changes
        // any state or calls back.
        DAMRemoteClient.recoverCard(accountId, new Response.Listener<JsonBoolean>() {
            @Override
            public void onResponse(JsonBoolean response) {
                onRecoverResult(response);
            }

            public void onRecoverResult(JsonBoolean response) {
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError volleyError) {
            }
        });
    }

    /**
     * 获取跳往其他的入口的intent
     */
    @Override
    public Intent openOtherImport(Activity activity) {
        // Only builds the intent; the caller decides whether to start it.
        return new Intent(activity, DAMLoanListActivity.class);
    }

    /**
     * 从网银跳转到邮箱登录页
     */
    @Override
    public void gotoEmailFromEbank(Activity activity, long emailId) {
        if (activity != null) {
            // The email id is sent as the bankId query value, so emailId 12 gives
            // "...?bankId=12&isShowEbank=0". The route is issued before finish(), while the
            // activity stored in the bundle is still running.
            IBundle iBundle = BundleFactory.getInstance().create("nt://sdk-email-login/getEmailLoginPage?bankId=" + emailId + "&isShowEbank=0");
            iBundle.setActivity(activity);
            iBundle.setCallback(new DAMEmailRefreshCallBack());
            NeutronManage.getInstance().route(iBundle);
            activity.finish();
        }
    }
}
