package com.lanrovan.android.socialsecurity.bridge.middleware;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton.SSPaymentButtonImpl;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.UriUtil;

/**
 * 社保代缴按钮: pages whose URL asks socialSecurityPaymentButton=1 get the payment button at the
 * right of the nav bar.
 */
public class SSPaymentButtonMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        if (UriUtil.isSupportSSPaymentButton(wacWebViewContext.getWebView().getOriginalUrl())) {
            NavBarOption navBarOption = new NavBarOption();
            RightButtonHelper.addRightButton(wacWebViewContext, navBarOption, "社保代缴", new SSPaymentButtonImpl());
            wacWebViewContext.getHost().getNavBar().apply(wacWebViewContext, navBarOption);
        }
        next.next();
    }
}
