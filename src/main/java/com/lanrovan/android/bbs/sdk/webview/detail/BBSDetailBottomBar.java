package com.lanrovan.android.bbs.sdk.webview.detail;

import com.android.wacai.webview.WacWebViewContext;

/**
 * The like and reply bar under a thread page.
 */
public interface BBSDetailBottomBar {

    /**
     * Shows the bar on thread pages that take replies, hides it elsewhere.
     */
    void updateBottomBar(WacWebViewContext context);

    void setLikeIcon(WacWebViewContext context, boolean like);

    void setReplyCount(WacWebViewContext context, int count);

    void playLikeAnimation(WacWebViewContext context);
}
