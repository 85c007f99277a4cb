package com.lanrovan.socialsecurity.middleware;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.UriUtil;
import com.lanrovan.android.warehouse.TabBar;
import com.lanrovan.socialsecurity.mode.Constant;

/**
 * A web page shown as a tab of the home screen covers the tab bar while it shows a popup: a page
 * loaded with djOpenPopup=1 hides the bar, any other page of that tab shows it again.
 */
public class RentTabPopupMiddleWare implements IOnWebViewPageFinish {

    @Override
    public void onPageFinished(WacWebViewContext context, WebError webError, Stop stop, Next next) {
        Activity activity = context.getHost().getAndroidContext();
        TabBar tabBar = TabBar.current();
        if (activity != null && tabBar != null && tabBar.getContext() == activity) {
            boolean popup = UriUtil.isSupportQueryParams(context.getWebView().getCurrentUrl(), Constant.KEY_OPEN_POPUP);
            NeutronProviders.of(activity).route(popup ? "nt://sdk-warehouse/hide" : "nt://sdk-warehouse/show",
                    activity, (INeutronCallBack) null);
        }
        next.next();
    }
}
