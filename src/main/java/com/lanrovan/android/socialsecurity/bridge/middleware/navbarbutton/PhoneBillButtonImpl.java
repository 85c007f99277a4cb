/*
 * Handles a tap on the web view's navigation-bar right button: it records a tracking event, then
 * builds a router bundle for the phone bill page of the social security home module and navigates
 * to it from the given activity.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;

public class PhoneBillButtonImpl implements INavBarRightButton
{
    @Override
    public void onRightButtonClick(Activity activity, WacWebViewContext context)
    {
        PointSDK.trackEvent("click_invite_friends_on_my_invite_page", "");
        IBundle bundle = BundleFactory.getInstance().create("nt://social-security-home-index/my_tel_bill");
        bundle.setActivity(activity);
        NeutronManage.getInstance().navigate(bundle);
    }
}
