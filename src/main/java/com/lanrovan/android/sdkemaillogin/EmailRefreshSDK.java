/*
 * Holds the module's process-wide state in static fields: the service, crawler and web base
 * addresses chosen once at class load, UI options such as close flag, label, jump URL, style step
 * and extend, the banner, and the listener and callback wrappers. Entry points copy caller options
 * in through the setters and screens read them back through the getters, so the last writer wins
 * for every screen; reset() restores the options to their initial values. Flows start by
 * delegating to ErJumpUtils, and status data comes from ErStatusManager.
 */
package com.lanrovan.android.sdkemaillogin;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.autorefresh.ErAutoRefreshWrap;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailLoginWebOnResultListener;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshCallBackImp;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.bridge.ErShowSuccessImp;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErJumpUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErMailTypeUtil;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.android.sdkemaillogin.wrap.EmailRefreshBackWrap;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.sdk.billbase.BillBaseAllResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class EmailRefreshSDK {

    private static String serviceUrl;
    private static String crawlerUrl;
    private static String webUrl;

    public static ErShowSuccessImp showSuccessImp;
    private static String bannerText;
    private static String bannerUrl;

    private static final EmailRefreshBackWrap callBackWrap;

    private static final ErAutoRefreshWrap autoRefreshWrap;

    /**
     * Holds an ErAppStyle value picked by the caller; 0 is both the initial value and the one
     * reset() restores.
     */
    private static int loginStep = 0;

    private static String extend = "";

    private static String closeFlag = "1";
    private static boolean showGobackInParse = true;
    private static String importLabel = "网银导入";
    private static String jumpUrl = "creditcardmanager://combineimport?need_bindcard=0";

    private static ErEmailLoginWebOnResultListener webResultListener;

    static {
        // The base addresses are fixed here from the test-environment flag; no method of this
        // class reassigns them, so a later config change does not affect them.
        if(SDKManager.getInstance().getConfig().isTestEnv()) {
            serviceUrl = "http://oldweb.credit-manager.test.example/service";
            crawlerUrl = "http://crawler.credit-manager.test.example";
            webUrl = "http://web.credit-manager.test.example";
        } else {
            serviceUrl = "https://credit.example/service";
            crawlerUrl = "https://credit.example";
            webUrl = "https://credit.example";
        }

        // Both wrappers are created once and never replaced; setCallBack changes what callBackWrap
        // holds, not the wrapper itself.
        callBackWrap = new EmailRefreshBackWrap();

        autoRefreshWrap = new ErAutoRefreshWrap();
    }

    public static int getLoginStep() {
        return loginStep;
    }

    public static void setLoginStep(int loginStep) {
        EmailRefreshSDK.loginStep = loginStep;
    }

    public static String getServiceUrl () {
        return serviceUrl;
    }

    public static String getCrawlerUrl () {
        return crawlerUrl;
    }

    public static String getWebUrl() {
        return webUrl;
    }

    /**
     * setCallBack and the two wrapper getters are synchronized on the class, while the option
     * setters and getters are not.
     */
    public synchronized static void setCallBack(ErEmailRefreshCallBackImp callBack) {
        callBackWrap.setCallBack(callBack);
    }

    /**
     * Returns the wrapper, typed as ErEmailRefreshCallBackImp, rather than the callback last
     * passed to setCallBack.
     */
    public synchronized static ErEmailRefreshCallBackImp getCallBackWrap() {
        return callBackWrap;
    }

    public synchronized static ErAutoRefreshWrap getAutoRefreshWrap() {
        return autoRefreshWrap;
    }

    /**
     * 获取邮箱导入的顶部广告
     */
    public static String getBanner() {
        return bannerText;
    }

    public static void setBanner(String bannerText, String bannerUrl) {
        EmailRefreshSDK.bannerText = bannerText;
        EmailRefreshSDK.bannerUrl = bannerUrl;
    }

    /**
     * 获取顶部广告点击跳转链接
     */
    public static String getBannerUrl() {
        return bannerUrl;
    }

    /**
     * 获取当前保存的tid
     */
    public static String getNowTid() {
        // getWithExpiry yields "" for a missing or expired entry; reset() clears the tid by saving
        // "".
        return ErDataSaveUtils.getWithExpiry("now_tid", "");
    }

    /**
     * jumpFrom is stored as the current email type in ErJumpUtils, which reset() sets back to "".
     */
    public static void setJumpFrom(String jumpFrom) {
        ErJumpUtils.setCurrentEmailType(jumpFrom);
    }

    /**
     * 启动邮箱登录页面
     */
    public static void startLogin(Activity activity, String skip, ErEmailRefreshImp callBack) {
        // Identical to startLoginByType: the skip value is handed to ErJumpUtils.startEmailList
        // unchanged.
        ErJumpUtils.startEmailList(activity, skip, callBack);
    }

    /**
     * 启动邮箱登录页面
     */
    public static void startLoginByType(Activity activity, String skip, ErEmailRefreshImp callBack) {
        ErJumpUtils.startEmailList(activity, skip, callBack);
    }

    /**
     * 获取授权过的邮箱账户列表
     */
    public static ArrayList<ErSupportEmail> getSupportEmails() {
        try {
            // Any exception, such as malformed stored JSON, is swallowed and yields a new empty
            // list.
            String str = ErDataSaveUtils.getWithExpiry("web_email_list_1", "");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ErSupportEmail>>() {
            }.getType();
            return gson.fromJson(str, type);
        } catch (Exception e) {
        }
        return new ArrayList<>();
    }

    /**
     * 开始账单解析，返回bill
     */
    public static void startParse(Activity activity, String tid, String skip, ErEmailRefreshImp callBack) {
        // The skip argument carries the email address when called from
        // EmailRefreshNeutronService.startParse.
        ErJumpUtils.startParseEmail(activity, tid, skip, callBack);
    }

    public static void setCloseFlag(String closeFlag) {
        EmailRefreshSDK.closeFlag = closeFlag;
    }

    public static void setImportLabel(String importLabel) {
        EmailRefreshSDK.importLabel = importLabel;
    }

    public static void setJumpUrl(String jumpUrl) {
        EmailRefreshSDK.jumpUrl = jumpUrl;
    }

    /**
     * Restores each option to its field initializer and clears the saved tid; the banner, web
     * result listener, showSuccessImp and the callback wrapper's contents are left as they are.
     */
    public static void reset() {
        EmailRefreshSDK.setLoginStep(0);
        ErJumpUtils.setCurrentEmailType("");
        EmailRefreshSDK.setExtend("");
        EmailRefreshSDK.setCloseFlag("1");
        EmailRefreshSDK.setShowGobackInParse(true);
        EmailRefreshSDK.setJumpUrl("creditcardmanager://combineimport?need_bindcard=0");
        EmailRefreshSDK.setImportLabel("网银导入");
        ErDataSaveUtils.save("now_tid", "");//清空当前的tid
    }

    public static String getCloseFlag() {
        return closeFlag;
    }

    public static String getImportLabel() {
        return importLabel;
    }

    public static String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * 设置业务方标示
     */
    public static void setExtend(String webExtend) {
        extend = webExtend;
    }

    public static String getExtend() {
        return extend;
    }

    public static boolean tryAutoLogin(FragmentActivity activity, String address) {
        // The boolean from ErJumpUtils.loginEmail is what startEmailLoginAuto reports to its
        // caller.
        return ErJumpUtils.loginEmail(activity, address, 0);
    }

    public static void cancelLogin(String address) {
        ErJumpUtils.resetStatus(address);
    }

    public static BillBaseAllResult getBillResult() {
        return ErStatusManager.getInstance().collectPendingResults();
    }

    public static void removeAllLogins(FragmentActivity activity) {
        BillBaseAllResult statusMap = ErStatusManager.getInstance().collectPendingResults();
        Iterator<String> iterator = statusMap.keys();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            try {
                JSONObject detail = new JSONObject((String) statusMap.opt(key));
                final int status = detail.optInt("status");
                if (status == 882) {
                    //只查询邮箱地址
                    if (key.contains("@")){
                        ErSupportEmail email = ErMailTypeUtil.findWebEmailByAddress(key);
                        if (email != null) {
                            FragmentManager fm = activity.getSupportFragmentManager();
                            Fragment fg = fm.findFragmentByTag("tag_email_"+key);
                            if (fg != null) {
                                // commitAllowingStateLoss lets the removal run even after the
                                // activity has saved its state, where commit() would throw.
                                fm.beginTransaction().remove(fg).commitAllowingStateLoss();
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        ErStatusManager.getInstance().clearStatuses();
        ErJumpUtils.retryCount = 0;
    }

    public static boolean isShowGobackInParse() {
        return showGobackInParse;
    }

    public static void setShowGobackInParse(boolean showGobackInParseIn) {
        showGobackInParse = showGobackInParseIn;
    }

    public static ErEmailLoginWebOnResultListener getWebResultListener() {
        return webResultListener;
    }

    public static void setWebResultListener(ErEmailLoginWebOnResultListener webResultListener) {
        EmailRefreshSDK.webResultListener = webResultListener;
    }
}
