package com.lanrovan.android.sdkhuabeiimport;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sdkhuabeiimport.page.ShbHuabeiImportActivity;

/**
 * Routes of the Huabei bill import: its page, whose finished import reaches the caller's callback.
 */
@Keep
public class ShbNeutronService {

    @Target("sdk-huabei-login_startHuabeiImportPage_1550735487155_1")
    public Intent startHuabeiImportPage(Activity activity, String params, INeutronCallBack callBack) {
        ShbHuabeiImportActivity.callBack = callBack;
        return new Intent(activity, ShbHuabeiImportActivity.class);
    }

    @Target("sdk-huabei-login_gotoHuabeiPage_1550815942466_1")
    public void gotoHuabeiPage(Activity activity, String params, INeutronCallBack callBack) {
        activity.startActivity(startHuabeiImportPage(activity, params, callBack));
    }
}
