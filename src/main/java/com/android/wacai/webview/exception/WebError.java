package com.android.wacai.webview.exception;

/**
 * A failed load of the page's main document.
 */
public class WebError {

    private final int mErrorCode;
    private final String mDescription;
    private final String mFailingUrl;

    public WebError(int errorCode, String description, String failingUrl) {
        mErrorCode = errorCode;
        mDescription = description;
        mFailingUrl = failingUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public String toString() {
        return "WebError{" + mErrorCode + ", " + mDescription + ", " + mFailingUrl + "}";
    }
}
