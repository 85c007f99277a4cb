/*
 * Runs after a web page finishes loading and, when the page URL carries backToPage=productInfo,
 * installs a custom back handler on the page's host. That handler reads the activity list kept by
 * SocialSecurityWhtLoanSdkManager, finds the first React or web-view activity in it, and finishes
 * every activity after that index. It returns true only when it finished something. Control passes
 * to the next middleware whether or not the handler was installed.
 */
package com.lanrovan.android.socialsecurity.whtloansdk.middleware;

import android.app.Activity;
import android.net.Uri;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.socialsecurity.whtloansdk.SocialSecurityWhtLoanSdkManager;

import java.util.List;

import rx.functions.Func0;

public class BackToPageMiddleware implements IOnWebViewPageFinish {
    @Override
    public void onPageFinished(WacWebViewContext wacWebViewContext, WebError webError, Stop stop, Next next) {
        String currentUrl = wacWebViewContext.getWebView().getCurrentUrl();
        try {
            Uri uri = Uri.parse(currentUrl);
            // getQueryParameter gives null when the parameter is absent; putting the constant
            // first in equals keeps that case from throwing.
            String backToPage = uri.getQueryParameter("backToPage");
            if ("productInfo".equals(backToPage)) {
                // The handler is only registered here; the host evaluates it later, so the
                // activity list is read at that time, not at page load.
                wacWebViewContext.getHost().customBackFunction(new Func0<Boolean>() {
                    @Override
                    public Boolean call() {
                        return closeActivitiesAboveWebPage();
                    }
                });
            }
        } catch (Exception e) {

        }
        // Kept outside the try so the middleware chain continues even when URL parsing throws.
        next.next();
    }

    private boolean closeActivitiesAboveWebPage() {
        List<Activity> activities = SocialSecurityWhtLoanSdkManager.getInstance().getActivities();
        if (activities != null && activities.size() > 0) {
            int webPageIndex = -1;
            // Scanning from index 0 means the lowest-indexed match wins; for [A, React, Web, B]
            // the index is 1, and both Web and B are finished.
            for (int i = 0; i < activities.size(); i++) {
                Activity activity = activities.get(i);
                if (activity instanceof WacReactActivity) {
                    webPageIndex = i;
                    break;
                }
                if (activity instanceof WacWebViewActivity) {
                    webPageIndex = i;
                    break;
                }
            }
            // Needs at least one entry after the match; if the match is the last element, or none
            // was found, nothing is closed and false is returned.
            if (webPageIndex != -1 && webPageIndex < (activities.size() - 1)) {
                // subList is a view over the manager's list, not a copy; null entries and
                // activities already finishing are skipped.
                List<Activity> activitiesAboveWebPage = activities.subList(webPageIndex + 1, activities.size());
                if (activitiesAboveWebPage != null && !activitiesAboveWebPage.isEmpty()) {
                    for (Activity activity : activitiesAboveWebPage) {
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                    return true;
                }
            }

            return false;
        }
        return false;
    }
}
