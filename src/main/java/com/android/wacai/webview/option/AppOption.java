package com.android.wacai.webview.option;

import android.view.LayoutInflater;
import android.view.View;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.di.component.DaggerOptionComponent;
import com.android.wacai.webview.di.component.OptionComponent;
import com.android.wacai.webview.library.R;
import com.android.wacai.webview.option.webview.DefaultLoadingFactory;
import com.android.wacai.webview.option.webview.ErrorPage;
import com.android.wacai.webview.option.webview.LoadingPage;
import com.android.wacai.webview.option.webview.Location;

/**
 * The app-wide options of the containers: every page gets the default nav bar, loading view,
 * error view and location switch unless its domain sets its own.
 */
public class AppOption {

    private static final AppOption INSTANCE = new AppOption();

    private final Domain.AppDomain mAppDomain = new Domain.AppDomain();

    Location location;
    ErrorPage errorPage;
    LoadingPage loadingPage;

    public static AppOption getInstance() {
        return INSTANCE;
    }

    public Domain.AppDomain getAppDomain() {
        return mAppDomain;
    }

    public void start() {
        OptionComponent component = DaggerOptionComponent.create();
        component.inject(this);

        NavBarOption navBarOption = new NavBarOption();
        navBarOption.visible = true;
        navBarOption.style = NavBarOption.Style.WHITE;
        component.navBar().putOp(mAppDomain, navBarOption);
        loadingPage.putOp(mAppDomain, new DefaultLoadingFactory());
        errorPage.putOp(mAppDomain, AppOption::defaultErrorView);
        location.putOp(mAppDomain, true);
    }

    /**
     * The default error view reloads the page when tapped.
     */
    private static View defaultErrorView(WacWebViewContext context) {
        View view = LayoutInflater.from(context.getWebView().getContext()).inflate(R.layout.webv_webview_error, null);
        view.setOnClickListener(v -> {
            context.getHost().hideErrorView();
            context.getWebView().reload();
        });
        return view;
    }
}
