package com.android.wacai.webview.app.nav;

/**
 * A nav bar that collects options while the page is being created and shows them at once.
 */
public interface INavBarBatchApplyable {
    void onBatchApply();
}
