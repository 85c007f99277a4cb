/*
 * Opens a feedback page in the app's web view, using a URL read from stored profile settings under
 * one of two keys, one general and one for loans.
 */
package com.lanrovan.android.socialsecurity.bridge.utils;

import android.content.Context;

import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StrUtils;

public class FeedbackUtil {

    public static void openFeedback(Context context) {

        String feedbackUrl = com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils.getStringProfile("feed_back_url", "");
        // When no URL is stored the call returns without opening anything; the loan variant
        // follows the same rule with its own key.
        if (StrUtils.isEmpty(feedbackUrl)) {
            return;
        }
        WebViewSDK.openWebView(context, feedbackUrl);
    }

    public static void openLoanFeedback(Context context) {

        String feedbackUrl = com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils.getStringProfile("loan_feed_back_url", "");
        if (StrUtils.isEmpty(feedbackUrl)) {
            return;
        }
        WebViewSDK.openWebView(context, feedbackUrl);
    }
}
