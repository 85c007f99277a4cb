package com.lanrovan.android.neutronbridge;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.INeutronViewCallback;

/**
 * Opens route URLs for a screen.
 */
public class NeutronProviders {

    private final Activity host;

    private NeutronProviders(Activity host) {
        this.host = host;
    }

    public static NeutronProviders of(Activity activity) {
        return new NeutronProviders(activity);
    }

    public static NeutronProviders of(Fragment fragment) {
        return new NeutronProviders(fragment.getActivity());
    }

    public static NeutronProviders from(Activity activity) {
        return of(activity);
    }

    public static NeutronProviders get(Activity activity) {
        return of(activity);
    }

    public static NeutronProviders getProvider(Activity activity) {
        return of(activity);
    }

    /** Runs the route of the URL from the activity (the screen's own when null). */
    public Object route(String url, Activity activity, INeutronCallBack callBack) {
        IBundle bundle = bundle(url, activity);
        bundle.setCallback(callBack);
        return NeutronManage.getInstance().route(bundle);
    }

    /** Runs the route of the URL and hands the fragment it builds to the callback. */
    public Object routeForView(String url, Activity activity, INeutronViewCallback callback) {
        return NeutronManage.getInstance().route(bundle(url, activity), callback);
    }

    public Object call(String url, Activity activity, INeutronCallBack callBack) {
        return route(url, activity, callBack);
    }

    public Object call(String url, Activity activity, INeutronViewCallback callback) {
        return routeForView(url, activity, callback);
    }

    public Object navigate(String url, Activity activity, INeutronCallBack callBack) {
        return route(url, activity, callBack);
    }

    public Object open(String url, Activity activity, INeutronCallBack callBack) {
        return route(url, activity, callBack);
    }

    public Object start(String url, Activity activity, INeutronCallBack callBack) {
        return route(url, activity, callBack);
    }

    public Object loadView(String url, Activity activity, INeutronViewCallback callback) {
        return routeForView(url, activity, callback);
    }

    public Object loadFragment(String url, Activity activity, INeutronViewCallback callback) {
        return routeForView(url, activity, callback);
    }

    private IBundle bundle(String url, Activity activity) {
        IBundle bundle = BundleFactory.getInstance().create(url);
        bundle.setActivity(activity == null ? host : activity);
        return bundle;
    }
}
