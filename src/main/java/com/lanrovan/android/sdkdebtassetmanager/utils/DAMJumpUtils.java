/*
 * Static navigation helpers for the debt asset screens. Repayment is passed to the host listener
 * from DebtAssetSDKManager, using a URL built by buildRepayUrl. Bill import builds a router URI
 * and hands it to NeutronManage, and bank login does the same through GotoBankUtil. The bank card
 * list starts an activity directly. Several helpers return silently when the Context is not an
 * Activity or no listener is registered.
 */
package com.lanrovan.android.sdkdebtassetmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.sdkdebtassetmanager.DebtAssetSDKManager;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMBankCardActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.callback.DAMBillImportCallBack;
import com.lanrovan.android.sdkdebtassetmanager.config.DAMRemoteConfig;

/**
 * note：jump action
 */
public class DAMJumpUtils {

    public static String skipKey = "HAS_SKIP";
    public static int defaultRequestCode = 42;

    /**
     * 跳转到还款界面H5
     */
    public static void jumpToCardRepay(Activity activity, String cardNo, String manualHolder, String cardHolder, String minAmount, String amount, String event, String eventAttach) {
        PointSDK.logEvent(event, eventAttach);
        // A non-blank, manually entered holder takes precedence over the card's holder; for
        // example, a blank manual value and card holder X give X.
        String holder = cardHolder;
        if (!DAMStrUtils.isBlank(manualHolder))
            holder = manualHolder;
        // The event has already been logged even when no listener is set and nothing opens.
        if(DebtAssetSDKManager.getListener()!=null){
            DebtAssetSDKManager.getListener().handlerUrl(activity, buildRepayUrl(cardNo, holder, amount, minAmount));
        }
    }

    /**
     * 跳转到银行登录
     */
    public static void jumpToBankLogin(Context context, long id) {
        GotoBankUtil.loginByBankId(context, id);
    }

    /**
     * open bill import manager to fetch bill
     */
    public static void openBillImport(Context context, String need_type, int requestCode, boolean hasSkip) {
        // The bundle needs an Activity to navigate from, so any other Context is dropped without
        // feedback.
        if (!(context instanceof Activity))
            return;
        if (DAMStrUtils.isEmpty(need_type))
            return;
        boolean need_email_import = false;
        boolean need_bank_import = false;
        boolean need_manual_import = false;
        boolean need_other_import = false;
        // need_type is read as a set of digit flags matched by substring: 0 bank, 1 email, 2
        // manual, 3 other. For example, "02" enables bank and manual import only, and a string
        // with none of these digits sends all four as false.
        if (need_type.contains("0")) {
            need_bank_import = true;
        }
        if (need_type.contains("1")) {
            need_email_import = true;
        }
        if (need_type.contains("2")) {
            need_manual_import = true;
        }
        if (need_type.contains("3")) {
            need_other_import = true;
        }
        IBundle bundle = BundleFactory.getInstance().create("nt://sdk-billimport/openBillImport?"
                + "need_email_import=" + need_email_import
                + "&need_bank_import=" + need_bank_import
                + "&need_manual_import=" + need_manual_import
                + "&need_other_import=" + need_other_import
                + "&need_skip=" + hasSkip);
        // jump to bill import
        bundle.setCallback(new DAMBillImportCallBack());
        // Only a positive request code is set on the bundle; zero or a negative value leaves it
        // untouched.
        if (requestCode > 0)
            bundle.setRequestCode(requestCode);
        bundle.setActivity((Activity) context);
        NeutronManage.getInstance().navigate(bundle);
    }

    public static void openBillImportForResult(Context context, String need_type, int requestCode) {
        // Behaves like openBillImport with the skip option turned off.
        openBillImport(context, need_type, requestCode, false);
    }

    /**
     * open bank card list
     */
    public static void openBankCardList(Context context) {
        Intent intent = new Intent(context, DAMBankCardActivity.class);
        context.startActivity(intent);
    }


    /**
     * open security statement
     */
    public static void jumpToSecurityStatement(Context context) {
        // Both an Activity and a registered listener are required; otherwise the call does
        // nothing.
        if (!(context instanceof Activity) || DebtAssetSDKManager.getListener() == null)
            return;
        DebtAssetSDKManager.getListener().openSecurityStatement((Activity) context);
    }

    /**
     * 根据卡片信息拼接跳转链接
     */
    public static String buildRepayUrl(String cardNo, String cardHolder, String amount, String minAmount) {
        // E.g. cardNo 6222, blank holder, amount 100 and blank minAmount give
        // <repayUrl>cardNo=6222&amount=100&need_login=1&need_zinfo=1&lanrovanClientNav=0.
        StringBuilder urlBuilder = new StringBuilder();
        // The remote base URL is written as is and parameters follow it directly, so cardNo gets
        // no leading '&' while every later parameter does.
        urlBuilder.append(DAMRemoteConfig.getRepayUrl());
        if (!DAMStrUtils.isEmpty(cardNo)) {
            // Values are URI-encoded so that spaces or '&' inside them cannot break the query.
            urlBuilder.append("cardNo=").append(Uri.encode(cardNo));
        }
        if (!DAMStrUtils.isBlank(cardHolder)) {
            urlBuilder.append("&cardHolder=").append(Uri.encode(cardHolder));
        }
        if (!DAMStrUtils.isBlank(amount)) {
            urlBuilder.append("&amount=").append(Uri.encode(amount));
        }
        if (!DAMStrUtils.isBlank(minAmount)) {
            urlBuilder.append("&minAmount=").append(Uri.encode(minAmount));
        }
        // These three flags are appended on every call, whatever the input.
        urlBuilder.append("&need_login=").append("1");
        urlBuilder.append("&need_zinfo=").append("1");
        urlBuilder.append("&lanrovanClientNav=").append("0");

        // This prints only when the SDK config is in debug mode.
        DAMLogUtils.logDebug(urlBuilder.toString());

        return urlBuilder.toString();
    }

}
