package com.jalvotra.financessdk.callback;

/**
 * The activity of a finance web page, told when the page goes to the login or to the result of a
 * payment.
 */
public interface WebHostCallback {

    void onLoadLoginUrl();

    void onLoadPaySuccessUrl();
}
