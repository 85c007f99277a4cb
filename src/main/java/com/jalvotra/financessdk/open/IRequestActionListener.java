package com.jalvotra.financessdk.open;

/**
 * The answer to a request of the finance SDK to the host app.
 */
public interface IRequestActionListener {

    void onResult(boolean success, String code, String message);
}
