/*
 * Handles a tap on a web view's navigation-bar right button: it records the
 * click_my_invitation_on_invite_page point event with an empty second argument, then builds a
 * Neutron bundle for the invitation_list route and navigates to it.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;

public class InviteListButtonImpl implements INavBarRightButton {
    @Override
    public void onRightButtonClick(Activity activity, WacWebViewContext context) {
        PointSDK.recordEvent("click_my_invitation_on_invite_page", "");
        IBundle bundle = BundleFactory.getInstance().createBundle("nt://social-security-home-index/invitation_list");
        // The bundle is bound to the calling activity before navigate receives it.
        bundle.setActivity(activity);
        NeutronManage.getInstance().navigate(bundle);
    }
}
