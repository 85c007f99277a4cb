/*
 * Opens the e-bank login flow through the router, by bank id or by entry id. Each method builds a
 * router URI, attaches the calling Activity and a parse callback, then navigates. A non-Activity
 * Context gets a data error toast instead. The two manual variants also apply a slide-up
 * transition, while the auto variant uses the caller's callback and asks for automatic login.
 */
package com.lanrovan.android.sdkdebtassetmanager.utils;

import android.app.Activity;
import android.content.Context;

import com.sdkdebtassetmanager.R;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.sdkdebtassetmanager.app.callback.BAABankParseCallBack;

/**
 * note：bank login fetch bill
 */

public class GotoBankUtil {

    public static void loginByBankId(Context context, long id) {
        if (context instanceof Activity) {
            IBundle bundle = BundleFactory.getInstance().create("nt://sdk-ebank-login/loginByBankIdPage?bankId=" + id + "&last_activity_key=true&auto_switch_key=true");
            bundle.setActivity((Activity) context);
            bundle.setCallback(new BAABankParseCallBack());
            NeutronManage.getInstance().navigate(bundle);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
        } else {
            // There is no Activity to attach to the bundle, so only the error toast is shown.
            DAMToastUtils.show(R.string.data_error);
        }
    }

    public static void loginByEntryId(Context context, long entryId) {
        if (context instanceof Activity) {
            // Unlike the bank id route, this URI carries no auto switch flag.
            IBundle bundle = BundleFactory.getInstance().create("nt://sdk-ebank-login/loginByEntryIdPage?entryId=" + entryId + "&last_activity_key=true");
            bundle.setActivity((Activity) context);
            bundle.setCallback(new BAABankParseCallBack());
            NeutronManage.getInstance().navigate(bundle);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
        } else {
            DAMToastUtils.show(R.string.data_error);
        }
    }

    public static void loginByEntryIdAuto(Context context, long entryId, BAABankParseCallBack callBack) {
        if (context instanceof Activity) {
            // Unlike the other two, no transition override follows, and the caller-supplied
            // callback is attached as is.
            IBundle bundle = BundleFactory.getInstance().create("nt://sdk-ebank-login/loginByEntryIdPageAuto?entryId=" + entryId + "&do_auto_login_entry=true&last_activity_key=true");
            bundle.setActivity((Activity) context);
            bundle.setCallback(callBack);
            NeutronManage.getInstance().navigate(bundle);
        } else {
            DAMToastUtils.show(R.string.data_error);
        }
    }


}
