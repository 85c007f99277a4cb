package com.velvitro.android.container.bridge;

import com.android.wacai.webview.middleware.IMiddleWare;

/**
 * The SDK's place at the head of the web container's middleware; it takes no page event.
 */
public class AurumMiddleware implements IMiddleWare {
}
