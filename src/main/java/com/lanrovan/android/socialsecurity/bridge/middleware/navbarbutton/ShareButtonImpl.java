/*
 * Right navigation-bar button that shares the current page. For URLs that
 * UriUtil.isSupportQueryParams accepts with "social_share", it looks up prepared share data in
 * ShareInformationManager by that URL, shares it and records its stat point. Otherwise, or when no
 * data is stored for the URL, it falls back to sharing the page's title and URL.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton;

import android.app.Activity;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.bridge.ShareInformationManager;
import com.lanrovan.android.socialsecurity.bridge.ShareRegisterManager;
import com.lanrovan.android.socialsecurity.bridge.data.ShareData;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.UriUtil;

public class ShareButtonImpl implements INavBarRightButton {
    @Override
    public void onRightButtonClick(Activity activity, WacWebViewContext viewContext) {
        PointSDK.logEvent("click_share_on_ss_article_detail", "");

        String currentUrl = viewContext.getWebView().getCurrentUrl();
        if (UriUtil.isSupportQueryParams(currentUrl, "social_share")) {
            ShareData data = ShareInformationManager.getInstance().getShareData(currentUrl);
            if (null != data) {
                ShareRegisterManager.share(activity, data);
                // Both trackers receive the point only when one is set; an empty or null statPoint
                // skips logging, but the share has already been started.
                if (!TextUtils.isEmpty(data.statPoint)) {
                    PointSDK.logPoint(data.statPoint);
                    Skyline.track(data.statPoint);
                }
            } else {
                shareCurrentPage(viewContext);
            }
        } else {
            shareCurrentPage(viewContext);
        }
    }

    /**
     * Fallback share built from the live title and URL; it uses the host's Android context rather
     * than the clicked activity.
     */
    private void shareCurrentPage(WacWebViewContext viewContext) {
        ShareData data = ShareRegisterManager
                .createShareData(viewContext.getWebView().getTitle(), viewContext.getWebView().getCurrentUrl());
        ShareRegisterManager.share(viewContext.getHost().getAndroidContext(), data);
    }
}
