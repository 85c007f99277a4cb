package com.lanrovan.android.bbs.sdk.webview.detail;

import com.android.wacai.webview.WacWebViewContext;

/**
 * What the thread page's bottom bar asks of the page.
 */
public interface BBSDetailPresenter {

    void onBottomReplyClick(WacWebViewContext context);

    void onBottomLikeClick(WacWebViewContext context);

    void loadLikeState(WacWebViewContext context);

    boolean isReplyForbidden(WacWebViewContext context);
}
