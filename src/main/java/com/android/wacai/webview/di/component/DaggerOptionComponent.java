/*
 * Builds the graph of web view option objects. Each of the four providers is wrapped in
 * DoubleCheck, so it creates its object once and then returns that same instance. The inject
 * methods and the accessors all draw from these providers. An AppOption and a MiddleWareHelper
 * injected by one component therefore share the same Location, ErrorPage and LoadingPage, while a
 * second component from create() holds its own set.
 */
package com.android.wacai.webview.di.component;

import com.android.wacai.webview.MiddleWareHelper;
import com.android.wacai.webview.MiddleWareHelper_MembersInjector;
import com.android.wacai.webview.di.module.OptionModule;
import com.android.wacai.webview.option.AppOption;
import com.android.wacai.webview.option.AppOption_MembersInjector;
import com.android.wacai.webview.option.webview.ErrorPage;
import com.android.wacai.webview.option.webview.ErrorPage_Factory;
import com.android.wacai.webview.option.webview.LoadingPage;
import com.android.wacai.webview.option.webview.LoadingPage_Factory;
import com.android.wacai.webview.option.webview.Location;
import com.android.wacai.webview.option.webview.Location_Factory;
import com.android.wacai.webview.option.webview.NavBar;
import com.android.wacai.webview.option.webview.NavBar_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOptionComponent implements OptionComponent {
  private Provider<ErrorPage> errorPageProvider;

  private Provider<LoadingPage> loadingPageProvider;

  private Provider<Location> locationProvider;

  private Provider<NavBar> navBarProvider;

  /**
   * Providers must exist before any accessor or inject call, so they are set up here and never
   * replaced.
   */
  private DaggerOptionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(); no module has to be supplied.
   */
  public static OptionComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // None of the four factories takes an argument, so the order of these assignments does not
    // matter, and DoubleCheck caches the first object built for later get() calls.
    this.locationProvider = DoubleCheck.provider(Location_Factory.create());

    this.errorPageProvider = DoubleCheck.provider(ErrorPage_Factory.create());

    this.loadingPageProvider = DoubleCheck.provider(LoadingPage_Factory.create());

    this.navBarProvider = DoubleCheck.provider(NavBar_Factory.create());
  }

  @Override
  public void inject(AppOption option) {
    injectAppOption(option);
  }

  @Override
  public void inject(MiddleWareHelper helper) {
    injectMiddleWareHelper(helper);
  }

  @Override
  public Location location() {
    return locationProvider.get();
  }

  @Override
  public ErrorPage errorPage() {
    return errorPageProvider.get();
  }

  @Override
  public LoadingPage loadingPage() {
    return loadingPageProvider.get();
  }

  @Override
  public NavBar navBar() {
    return navBarProvider.get();
  }

  /**
   * Sets the fields through AppOption_MembersInjector and returns the same instance it was given;
   * AppOption receives no NavBar.
   */
  private AppOption injectAppOption(AppOption instance) {
    AppOption_MembersInjector.injectLocation(instance, locationProvider.get());
    AppOption_MembersInjector.injectErrorPage(instance, errorPageProvider.get());
    AppOption_MembersInjector.injectLoadingPage(instance, loadingPageProvider.get());
    return instance;
  }

  /**
   * Fills all four option fields with the same cached instances handed to AppOption and returned
   * by the accessors.
   */
  private MiddleWareHelper injectMiddleWareHelper(MiddleWareHelper instance) {
    MiddleWareHelper_MembersInjector.injectNavBar(instance, navBarProvider.get());
    MiddleWareHelper_MembersInjector.injectErrorPage(instance, errorPageProvider.get());
    MiddleWareHelper_MembersInjector.injectLoadingPage(instance, loadingPageProvider.get());
    MiddleWareHelper_MembersInjector.injectLocation(instance, locationProvider.get());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public OptionComponent build() {
      return new DaggerOptionComponent(this);
    }

    /**
     * @deprecated This module does not need to be explicitly set. This method is a no-op and can be
     * safely removed from calling code.
     */
    @Deprecated
    public Builder optionModule(OptionModule optionModule) {
      // Only rejects null; the module is not stored, so passing one changes nothing in build().
      Preconditions.checkNotNull(optionModule);
      return this;
    }
  }
}
