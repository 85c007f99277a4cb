package com.lanrovan.sdk.bindcommon.config;

import android.app.Activity;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.link.EventResult;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.quick.ActionLink;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.link.result.IntentResultData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.sdk.bindcommon.BACSDK;

import java.util.ArrayList;
import java.util.List;

public class BACLink {

    /**
     * Returns -1 when no handler took the URL, and 1 when the handler produced an intent that was
     * started for a result. It returns 0 when the link was handled some other way.
     */
    public static int startLinkForResult(Activity activity, String url, Object data, int requestCode) {

        EventResult eventResult = UrlDistributor.distribute(activity, url, data);
        // An unhandled link starts nothing, so the request code is never used.
        if (!eventResult.handled) {
            return -1;
        }

        // Only an intent result can be started with a request code. Other handled results return 0
        // and deliver no result.
        if (eventResult.data instanceof IntentResultData) {
            activity.startActivityForResult(((IntentResultData) eventResult.data).intent, requestCode);
            return 1;
        }

        return 0;
    }

    /**
     * Returns true only in case 1. Only then is the enter animation applied, because only then did
     * this class start an activity.
     */
    public static boolean launchLinkForResult(Activity activity, String url, Object data, int requestCode) {
        int result = startLinkForResult(activity, url, data, requestCode);

        if (result == 1) {
            BACSDK.getActivityTransition().applyEnter(activity);
            return true;
        } else {
            return false;
        }
    }
    /**
     * Fires a link with no payload, result or transition.
     */
    public static void startLink(Activity activity, String url) {
        startLinkWithData(activity, url, null);
    }

    public static void startLinkWithData(Activity activity, String url, Object data) {
        ActionLink.start(activity, url, data);
    }

    /**
     * Treats only a JumpLink result of 1 as a started page, and then applies the enter animation.
     */
    public static boolean launchLink(Activity activity, String url, Object data) {
        int result = JumpLink.jump(activity, url, data);

        if (result == 1) {
            BACSDK.getActivityTransition().applyEnter(activity);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same as launchLink, but it also finishes the calling activity on success. A failed jump
     * leaves the caller open.
     */
    public static boolean launchLinkAndFinish(Activity activity, String url, Object data) {
        int result = JumpLink.jump(activity, url, data);

        if (result == 1) {
            activity.finish();
            BACSDK.getActivityTransition().applyEnter(activity);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps the link constants private, so callers reach them only through the methods below.
     */
    private static class Link {
        private static final String BIND_ACC_FINISH = "action://bind_acc_finish";
        private static final String BIND_TAOBAO_ACC_FINISH = "action://bind_taobao_acc_finish";
        private static final String LAST_UP_TIME = "action://last_up_time";
        private static final String ADD_BROKER_ACCOUNT = "action://add_broker_account";

        /**
         * Page routes under the lanrovan scheme. They are expected to be registered by the host,
         * as checkRegisteredLinks checks.
         */
        private static final String VERIFY_PHONE = "lanrovan://verify_phone";
        private static final String BIND_NBKBANK = "lanrovan://bind_nbkbank";
        private static final String LOGIN = "lanrovan://login";
        private static final String BIND_TAOBAO = "lanrovan://bind_taobao";
        private static final String BIND_BROKER = "lanrovan://bind_broker";
        private static final String HOMEPAGE = "lanrovan://homepage";
        private static final String FEEDBACK = "lanrovan://feedback";//意见反馈
        private static final String LOCAL_PASSWORD = "lanrovan://local_password";//密码解锁
        private static final String SECURITY_STATEMENT = "lanrovan://security_statement";//安全声明
        private static final String BIND_EMAIL = "lanrovan://bind_email";//邮箱提醒
        private static final String ACCOUNT = "lanrovan://account";
    }


    /**
     * Sends a completion action with no payload and no page transition.
     */
    public static void bindAccountFinish(Activity activity) {
        startLink(activity, Link.BIND_ACC_FINISH);
    }

    public static boolean verifyPhone(Activity activity, TDVerifyPhoneData data) {
        return launchLink(activity, Link.VERIFY_PHONE, data);
    }

    public static boolean bindNbkBank(Activity activity, TDBindNbkBankData data) {
        return launchLink(activity, Link.BIND_NBKBANK, data);
    }

    public static boolean bindNbkBankForResult(Activity activity, TDBindNbkBankData data, int requestCode) {
        return launchLinkForResult(activity, Link.BIND_NBKBANK, data, requestCode);
    }

    /**
     * Follows the same path as launchLink with no payload.
     */
    public static boolean login(Activity activity) {
        int result = JumpLink.jump(activity, Link.LOGIN, null);

        if (result == 1) {
            BACSDK.getActivityTransition().applyEnter(activity);
            return true;
        } else {
            return false;
        }
    }

    public static boolean bindTaobao(Activity activity, TDBindTaoBaoData tdBindTaoBaoData) {
        return launchLink(activity, Link.BIND_TAOBAO, tdBindTaoBaoData);
    }

    public static boolean bindTaobaoForResult(Activity activity, TDBindTaoBaoData tdBindTaoBaoData, int requestCode) {
        return launchLinkForResult(activity, Link.BIND_TAOBAO, tdBindTaoBaoData, requestCode);
    }

    public static boolean feedback(Activity activity) {
        return launchLink(activity, Link.FEEDBACK, null);
    }

    public static boolean localPassword(Activity activity) {
        return launchLink(activity, Link.LOCAL_PASSWORD, null);
    }

    public static boolean securityStatement(Activity activity) {
        return launchLink(activity, Link.SECURITY_STATEMENT, null);
    }

    public static boolean bindEmail(Activity activity) {
        return launchLink(activity, Link.BIND_EMAIL, null);
    }

    /**
     * Opens the account page and closes the current screen through launchLinkAndFinish.
     */
    public static boolean account(Activity activity , Object tdAccountData) {
        return launchLinkAndFinish(activity, Link.ACCOUNT , tdAccountData);
    }

    /**
     * Checks each listed link against UrlDistributor and collects the missing ones. It never
     * throws, and links left off this list are not checked.
     */
    public static void checkRegisteredLinks() {
        String[] mustContainsLink = {
                Link.BIND_TAOBAO_ACC_FINISH,
                Link.LAST_UP_TIME,
                Link.ADD_BROKER_ACCOUNT,
                Link.BIND_EMAIL,//邮箱提醒
                Link.BIND_BROKER,
                Link.SECURITY_STATEMENT,//安全声明
                Link.FEEDBACK,
                Link.VERIFY_PHONE,
                Link.HOMEPAGE,
                Link.ACCOUNT,
                Link.LOGIN
        };

        List<String> notRegisteredList = new ArrayList<String>();
        for (String link : mustContainsLink) {
            if (!UrlDistributor.isRegistered(link)) {
                notRegisteredList.add(link);
            }
        }

        // Reports only in debug builds. Release builds continue silently with missing routes.
        if (notRegisteredList.size() > 0 && Log.debug) {
            Log.e("BACSDK", "BACSDK must Supported Link not registed:" + notRegisteredList);
        }
    }
}
