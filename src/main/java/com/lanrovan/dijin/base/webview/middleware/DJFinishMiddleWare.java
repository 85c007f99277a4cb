/*
 * When the web view is destroyed, emits a "refreshPage" event with an empty map to the React
 * Native side. It never calls the Stop it is given.
 */
package com.lanrovan.dijin.base.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.Stop;
import com.facebook.react.bridge.Arguments;
import com.lanrovan.dijin.base.rn.RNEvent;

public class DJFinishMiddleWare implements IOnWebViewDestroy {

    @Override
    public void onWebViewDestroy(WacWebViewContext wacWebViewContext, Stop stop) {
        RNEvent rnEvent = new RNEvent("refreshPage", Arguments.createMap());
        rnEvent.emitEvent();
    }
}
