package com.jalvotra.financessdk.open;

import android.app.Activity;
import android.content.Context;

/**
 * What the finance SDK asks of the host app: a login, a lost login, events and protocol links.
 */
public interface FinanceCallback {

    void requestLogin(Context context, IRequestActionListener listener);

    void onLoginExpired(Context context);

    void onEvent(Context context);

    void handleAlvoVikProtocol(Activity activity, String protocol);
}
