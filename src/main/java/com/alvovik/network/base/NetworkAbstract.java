/*
 * Base for a request configured through protected fields and started with execute, which checks
 * login, assembles headers and then calls the subclass's sendRequest. If login is required and the
 * host info extractor reports no session, the request goes to NetworkLoginManager instead of being
 * sent. In that case loginPending records that a login was requested.
 */
package com.alvovik.network.base;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.alvovik.NetworkSDKManager;
import com.alvovik.network.NetworkConfig;
import com.alvovik.network.NetworkLoginManager;

import java.util.HashMap;
import java.util.Map;

public abstract class NetworkAbstract<T> {
    protected Response.Listener<T> responseListener;
    protected WacErrorListener errorListener;
    protected Map<String, String> headers;
    protected Map<String, String> extraHeaders;
    protected String httpPath;
    protected int loginErrorCode;
    protected boolean loginPending;
    protected boolean requireLogin = false;

    public WacErrorListener getErrorListener() {
        return errorListener;
    }

    public void execute() {
        // Re-read on every execute; subclasses compare server error codes against this value.
        loginErrorCode = NetworkConfig.getInstance().getPort();
        if (requireLogin &&
                !NetworkSDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
            loginPending = true;
            NetworkLoginManager.getInstance().requestLogin(this, false);
            return;
        }

        // An empty map counts as unset, so the global headers take its place; extraHeaders are
        // merged last and overwrite keys of the same name.
        if (headers == null || headers.isEmpty()) {
            headers = NetworkConfig.getInstance().getHeaders();
        }
        if (headers == null) {
            headers = new HashMap<>();
        }
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            headers.putAll(extraHeaders);
        }

        sendRequest();
    }

    protected abstract void sendRequest();
}
