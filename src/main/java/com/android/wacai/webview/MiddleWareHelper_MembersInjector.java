/*
 * Dagger members injector that fills four fields of a MiddleWareHelper from four providers.
 * injectMembers asks each provider for a value once and writes it into the matching field, in this
 * order: nav bar, error page, loading page, location. The static create factory builds the
 * injector. The per-field static setters let a single field be set without providers.
 */
package com.android.wacai.webview;

import com.android.wacai.webview.option.webview.ErrorPage;
import com.android.wacai.webview.option.webview.LoadingPage;
import com.android.wacai.webview.option.webview.Location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiddleWareHelper_MembersInjector implements MembersInjector<MiddleWareHelper> {
  /**
   * The option.webview NavBar type is named by its full path because this package declares its own
   * NavBar interface, and the short name would resolve to that one.
   */
  private final Provider<com.android.wacai.webview.option.webview.NavBar> navBarProvider;

  private final Provider<ErrorPage> errorPageProvider;

  private final Provider<LoadingPage> loadingPageProvider;

  private final Provider<Location> locationProvider;

  public MiddleWareHelper_MembersInjector(
      Provider<com.android.wacai.webview.option.webview.NavBar> navBarProvider,
      Provider<ErrorPage> errorPageProvider,
      Provider<LoadingPage> loadingPageProvider,
      Provider<Location> locationProvider) {  
    this.navBarProvider = navBarProvider;
    this.errorPageProvider = errorPageProvider;
    this.loadingPageProvider = loadingPageProvider;
    this.locationProvider = locationProvider;
  }

  public static MembersInjector<MiddleWareHelper> create(Provider<com.android.wacai.webview.option.webview.NavBar> navBarProvider, Provider<ErrorPage> errorPageProvider, Provider<LoadingPage> loadingPageProvider, Provider<Location> locationProvider) {  
      return new MiddleWareHelper_MembersInjector(navBarProvider, errorPageProvider, loadingPageProvider, locationProvider);
  }

  @Override
  public void injectMembers(MiddleWareHelper instance) {  
    // Each provider's get() is called once per injection. Whether it returns a fresh or a shared
    // object is up to the provider.
    injectNavBar(instance, navBarProvider.get());
    injectErrorPage(instance, errorPageProvider.get());
    injectLoadingPage(instance, loadingPageProvider.get());
    injectLocation(instance, locationProvider.get());
  }

  /**
   * These setters assign the fields directly, so the MiddleWareHelper fields must stay visible to
   * this package.
   */
  public static void injectNavBar(MiddleWareHelper instance, com.android.wacai.webview.option.webview.NavBar navBar) {
    instance.navBar = navBar;
  }

  public static void injectErrorPage(MiddleWareHelper instance, ErrorPage errorPage) {
    instance.errorPage = errorPage;
  }

  public static void injectLoadingPage(MiddleWareHelper instance, LoadingPage loadingPage) {
    instance.loadingPage = loadingPage;
  }

  public static void injectLocation(MiddleWareHelper instance, Location location) {
    instance.location = location;
  }
}
