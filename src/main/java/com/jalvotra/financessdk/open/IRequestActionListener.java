package com.jalvotra.financessdk.open;

/**
 * The answer of the host to a request of the finance SDK, such as a login.
 */
public interface IRequestActionListener {

    void onResult(boolean success, String message, Object data);
}
