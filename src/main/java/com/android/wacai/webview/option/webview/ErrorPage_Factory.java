/*
 * Factory for ErrorPage. One shared factory instance is returned by create(), but get(),
 * provideInstance() and newErrorPage() each build a new ErrorPage.
 */
package com.android.wacai.webview.option.webview;

import dagger.internal.Factory;

public final class ErrorPage_Factory implements Factory<ErrorPage> {
    private static final ErrorPage_Factory INSTANCE = new ErrorPage_Factory();

    @Override
    public ErrorPage get() {
        return provideInstance();
    }

    public static ErrorPage provideInstance() {
        return new ErrorPage();
    }

    public static ErrorPage_Factory create() {
        return INSTANCE;
    }

    public static ErrorPage newErrorPage() {
        return new ErrorPage();
    }
}
