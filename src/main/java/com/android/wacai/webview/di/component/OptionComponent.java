/*
 * Declares the singleton-scoped component for OptionModule: two inject methods fill the fields of
 * an AppOption or a MiddleWareHelper, and four accessors hand out the shared Location, ErrorPage,
 * LoadingPage and NavBar.
 */
package com.android.wacai.webview.di.component;

import com.android.wacai.webview.MiddleWareHelper;
import com.android.wacai.webview.di.module.OptionModule;
import com.android.wacai.webview.option.AppOption;
import com.android.wacai.webview.option.webview.ErrorPage;
import com.android.wacai.webview.option.webview.LoadingPage;
import com.android.wacai.webview.option.webview.Location;
import com.android.wacai.webview.option.webview.NavBar;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
    OptionModule.class
})
public interface OptionComponent {
  void inject(AppOption appOption);

  void inject(MiddleWareHelper middleWareHelper);

  Location location();

  ErrorPage errorPage();

  LoadingPage loadingPage();

  NavBar navBar();
}
