/*
 * Fills AppOption's location, errorPage and loadingPage fields from three providers by assigning
 * the fields directly. It implements dagger's MembersInjector, so injectMembers takes one fresh
 * value from each provider on every call. The static inject methods let a caller set one field on
 * its own without building an injector.
 */
package com.android.wacai.webview.option;

import com.android.wacai.webview.option.webview.ErrorPage;
import com.android.wacai.webview.option.webview.LoadingPage;
import com.android.wacai.webview.option.webview.Location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppOption_MembersInjector implements MembersInjector<AppOption> {
    private final Provider<Location> locationProvider;

    private final Provider<ErrorPage> errorPageProvider;

    private final Provider<LoadingPage> loadingPageProvider;

    public AppOption_MembersInjector(
            Provider<Location> locationProvider,
            Provider<ErrorPage> errorPageProvider,
            Provider<LoadingPage>  loadingPageProvider) {
        this.locationProvider = locationProvider;
        this.errorPageProvider = errorPageProvider;
        this.loadingPageProvider = loadingPageProvider;
    }

    public static MembersInjector<AppOption> create(
            Provider<Location> locationProvider,
            Provider<ErrorPage> errorPageProvider,
            Provider<LoadingPage> loadingPageProvider) {
        return new AppOption_MembersInjector(
                locationProvider,
                errorPageProvider,
                loadingPageProvider);
    }

    @Override
    public void injectMembers(AppOption instance) {
        // The three fields are set in a fixed order: location, then errorPage, then loadingPage.
        // Each get() call may build a new object, depending on the provider's scope.
        injectLocation(instance, locationProvider.get());
        injectErrorPage(instance, errorPageProvider.get());
        injectLoadingPage(instance,loadingPageProvider.get());
    }

    /**
     * This writes the field directly, so the field must stay visible within the package.
     */
    public static void injectLocation(AppOption instance, Location location) {
        instance.location = location;
    }

    public static void injectErrorPage(AppOption instance, ErrorPage errorPage) {
        instance.errorPage = errorPage;
    }

    public static void injectLoadingPage(AppOption instance, LoadingPage loadingPage) {
        instance.loadingPage = loadingPage;
    }

}
