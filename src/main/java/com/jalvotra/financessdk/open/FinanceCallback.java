package com.jalvotra.financessdk.open;

import android.app.Activity;
import android.content.Context;

/**
 * What the host does for the finance SDK: logging the user in, handling an expired login, and
 * the protocols of its pages.
 */
public interface FinanceCallback {

    void requestLogin(Context context, IRequestActionListener listener);

    void onLoginExpired(Context context);

    void onEvent(Context context);

    void handleAlvoVikProtocol(Activity activity, String protocol);
}
