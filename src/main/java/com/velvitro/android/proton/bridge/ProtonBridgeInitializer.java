package com.velvitro.android.proton.bridge;

import com.velvitro.android.proton.Proton;

/**
 * The container's own page actions: the navigation bar, opening and closing pages, and page
 * events.
 */
public class ProtonBridgeInitializer {

    public static void init() {
        BridgeRegistry.register("setNavigationBar", (context, param, response) -> {
            context.page.applyProperties(param.json());
            response.send(null);
        });
        BridgeRegistry.register("openWebView", (context, param, response) -> {
            context.page.openWebViewActivity(param.json().optString("url"));
            response.send(null);
        });
        BridgeRegistry.register("closeWebView", (context, param, response) -> context.page.finishActivity());
        BridgeRegistry.register("addEventObserver", (context, param, response) -> {
            Proton.addObserver(context.page, param.json().optString("event"), param.json().optString("handler"));
            response.send(null);
        });
        BridgeRegistry.register("dispatchEvent", (context, param, response) -> {
            Proton.dispatchEvent(param.json().optString("event"), param.json().opt("data"));
            response.send(null);
        });
    }
}
