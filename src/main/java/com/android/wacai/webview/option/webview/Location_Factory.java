/*
 * Factory for Location. The shared instance comes from create(), and each of get(),
 * provideInstance() and newLocation() builds a new Location.
 */
package com.android.wacai.webview.option.webview;

import dagger.internal.Factory;

public final class Location_Factory implements Factory<Location> {
    private static final Location_Factory INSTANCE = new Location_Factory();

    @Override
    public Location get() {
        return provideInstance();
    }

    public static Location provideInstance() {
        return new Location();
    }

    public static Location_Factory create() {
        return INSTANCE;
    }

    public static Location newLocation() {
        return new Location();
    }

}
