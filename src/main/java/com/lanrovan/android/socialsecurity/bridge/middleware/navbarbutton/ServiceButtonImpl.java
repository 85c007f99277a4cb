/*
 * Right navigation-bar button that routes LOAN_SERVICE_URL, the customer-service route with
 * type=1, through the Neutron provider obtained for the activity.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.bridge.mode.NeutronConstants;
import com.lanrovan.android.socialsecurity.bridge.mode.SimpleNeutronCallBack;

public class ServiceButtonImpl implements INavBarRightButton {
    @Override
    public void onRightButtonClick(Activity activity, WacWebViewContext viewContext) {
        // SimpleNeutronCallBack ignores both results and errors, so a failed route gives no
        // feedback here.
        NeutronProviders.of(activity).route(NeutronConstants.LOAN_SERVICE_URL, activity, new SimpleNeutronCallBack());
    }
}
