/*
 * Factory for LoadingPage. create() returns one shared factory, but get(), provideInstance() and
 * newLoadingPage() each build a new LoadingPage.
 */
package com.android.wacai.webview.option.webview;

import dagger.internal.Factory;

public final class LoadingPage_Factory implements Factory<LoadingPage> {
    private static final LoadingPage_Factory INSTANCE = new LoadingPage_Factory();

    @Override
    public LoadingPage get() {
        return provideInstance();
    }

    public static LoadingPage provideInstance() {
        return new LoadingPage();
    }

    public static LoadingPage_Factory create() {
        return INSTANCE;
    }

    public static LoadingPage newLoadingPage() {
        return new LoadingPage();
    }
}
