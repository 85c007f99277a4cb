/*
 * Shows a web page in a fragment and answers three calls that the page makes through the
 * JavaScript bridge. getInstance stores the start URL and a loading flag in the fragment arguments
 * under the keys "from_url" and "is_show_loading". getCustomJsCallHandler supplies the handler
 * whose methods changePwd, jumpToLogin and changeNum run when the page calls them. Each of these
 * methods first clears the stored H5 list info through UserCenter, may then open another screen,
 * and always finishes the hosting activity.
 */
package com.lanrovan.android.usersdksocialsecurity.widget;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanrovan.android.usersdksocialsecurity.LoginType;
import com.lanrovan.android.usersdksocialsecurity.UserCenter;
import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.wacwebview.WvWebViewFragment;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

import org.json.JSONObject;

public class LrWebViewFragment extends WvWebViewFragment {

    /**
     * Defaults the loading flag to true, the same as calling the two-argument form with true.
     */
    public static LrWebViewFragment getInstance(String fromUrl) {
        return getInstance(fromUrl, true);
    }

    /**
     * @param isShowLoading 是否显示loading
     */
    public static LrWebViewFragment getInstance(String fromUrl,boolean isShowLoading) {
        LrWebViewFragment lrWebViewFragment = new LrWebViewFragment();
        Bundle bundle = new Bundle();
        // These key strings must match exactly wherever the arguments are read back.
        bundle.putString("from_url", fromUrl);
        bundle.putBoolean("is_show_loading", isShowLoading);
        lrWebViewFragment.setArguments(bundle);
        return lrWebViewFragment;
    }

    @Override
    protected BaseJsCallHandler getCustomJsCallHandler(WebView webViewFragmentImpl) {
        return new BaseJsCallHandler(webViewFragmentImpl) {
            // Called from the page with a JSON payload and a response callback; neither is used,
            // and no response is sent back to the page.
            public void changePwd(JSONObject jsonObject, WebViewJavascriptBridge.WVJBResponseCallback wvjbResponseCallback) {
                UserCenter.removeListInfoH5();
                // Only when the loaded page's URL contains "change_pwd_h5" is the stored login
                // type reset to NORMAL and the login screen started; on any other page this call
                // just closes the screen.
                if(LrWebViewFragment.this.getWebView().getUrl().contains("change_pwd_h5")){
                    //重置密码结束需要重新登录
                        UserManager.getInstance().getUserInfo().setLoginType(LoginType.NORMAL);
                        UserCenter.startLogin(LrWebViewFragment.this.getActivity(), null);
                }
                // Runs in both branches, so the web screen always closes after a password change
                // call.
                LrWebViewFragment.this.getActivity().finish();
            }

            public void jumpToLogin(JSONObject jsonObject, WebViewJavascriptBridge.WVJBResponseCallback wvjbResponseCallback) {
                UserCenter.removeListInfoH5();
                // The login screen is started before finishing, so it opens from this activity
                // before the web screen closes.
                UserCenter.startLogin(LrWebViewFragment.this.getActivity(), null);
                LrWebViewFragment.this.getActivity().finish();
            }

            public void changeNum(JSONObject jsonObject, WebViewJavascriptBridge.WVJBResponseCallback wvjbResponseCallback) {
                UserCenter.removeListInfoH5();
                jsonObject.optString("number");
                // Reopens the H5 list info screen right after clearing it, passing null and false,
                // then closes this web screen.
                UserCenter.getListInfoH5(LrWebViewFragment.this.getActivity(), null,false);
                LrWebViewFragment.this.getActivity().finish();
            }

        };
    }
}
