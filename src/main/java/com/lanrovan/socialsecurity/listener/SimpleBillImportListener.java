package com.lanrovan.socialsecurity.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrovan.android.billimport.listener.BillImportListener;
import com.lanrovan.android.sdkemaillogin.activity.ErEmailListActivity;
import com.lanrovan.android.socialsecurity.bridge.utils.UrlDispatchEvent;

/**
 * The app's bill import listener: links open through the app's URL dispatch, the other import is
 * the mail import; the results need nothing of the app.
 */
public class SimpleBillImportListener extends BillImportListener {

    @Override
    public boolean showCreditOnly() {
        return false;
    }

    @Override
    public void gotoWebview(Context context, String url) {
        if (context instanceof Activity) {
            handleUrl((Activity) context, url);
        }
    }

    @Override
    public void handleUrl(Activity activity, String url) {
        new UrlDispatchEvent(activity, url).processUrl();
    }

    @Override
    public int loginByEntryRestTime() {
        return 60 * 5;
    }

    @Override
    public void onLoginSuc() {
    }

    @Override
    public void onParseSuc(Activity activity, long entryId) {
    }

    @Override
    public void parseFinished(Activity activity, String resultType, String accountId, String result) {
    }

    @Override
    public Intent openOtherImport(Activity activity) {
        return new Intent(activity, ErEmailListActivity.class);
    }

    @Override
    public void gotoEmailFromEbank(Activity activity, long emailId) {
        handleUrl(activity, "nt://sdk-email-login/getEmailLoginPage?bankId=" + emailId + "&isShowEbank=0");
    }
}
