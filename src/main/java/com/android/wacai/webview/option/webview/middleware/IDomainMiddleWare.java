package com.android.wacai.webview.option.webview.middleware;

import com.android.wacai.webview.option.Domain;

/**
 * A middleware that runs only for pages of its domains.
 */
public interface IDomainMiddleWare {
    Domain[] getDomain();
}
