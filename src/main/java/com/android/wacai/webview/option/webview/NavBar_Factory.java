/*
 * Factory for NavBar. create() returns one shared factory, while get(), provideInstance() and
 * newNavBar() each build a new NavBar.
 */
package com.android.wacai.webview.option.webview;

import dagger.internal.Factory;

public final class NavBar_Factory implements Factory<NavBar> {
    private static final NavBar_Factory INSTANCE = new NavBar_Factory();

    @Override
    public NavBar get() {
        return provideInstance();
    }

    public static NavBar provideInstance() {
        return new NavBar();
    }

    public static NavBar_Factory create() {
        return INSTANCE;
    }

    public static NavBar newNavBar() {
        return new NavBar();
    }
}
