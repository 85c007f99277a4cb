package com.lanrovan.android.neutron;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.android.neutron.internal.NeutronActivityFactory;
import com.lanrovan.android.neutron.lifecycle.NeutronLifecycleManager;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutron.tree.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * The router. "nt://<module>/<action>?<query>" runs the route table's proxy whose key is
 * "<module>_<action>_<stamp>_<n>" (the lowest n where several share module and action) with the
 * bundle, and starts the page it returns. A URL whose scheme is registered here goes to the
 * callbacks registered for that scheme.
 */
public class NeutronManage {

    private static final String TAG = "NeutronManage";

    /** The route table: every part's routes, so it comes into the build last and is read by name. */
    static String routeTable = "com.lanrovan.android.neutron.NeutronManages";

    private static final NeutronManage INSTANCE = new NeutronManage();

    Map<?, ?> routes;
    private final Map<String, RegisterCallBack> pages = new HashMap<>();
    private final Map<String, RegisterFragmentCallback> views = new HashMap<>();

    public static NeutronManage getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (routes != null) {
            return;
        }
        try {
            Object table = Class.forName(routeTable).newInstance();
            routes = (Map<?, ?>) table.getClass().getField("proxyMap").get(table);
        } catch (Exception e) {
            Log.e(TAG, "no route table " + routeTable, e);
            routes = new HashMap<>();
        }
    }

    public void register(String scheme, RegisterCallBack callBack) {
        pages.put(scheme, callBack);
    }

    public void register(String scheme, RegisterFragmentCallback callback) {
        views.put(scheme, callback);
    }

    /** Whether URLs of this scheme are routed here. */
    public boolean handlesScheme(String scheme) {
        return "nt".equals(scheme) || pages.containsKey(scheme) || views.containsKey(scheme);
    }

    /** The target a URL of a registered scheme names in its "target" parameter. */
    public String getTarget(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url).getQueryParameter("target");
    }

    public boolean isValid(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return pages.containsKey(scheme) || views.containsKey(scheme) || find(url) != null;
    }

    public boolean isSupported(String url) {
        return isValid(url);
    }

    /** Calls the route of the URL with the params and callback, from no activity. */
    public Object route(String url, String params, INeutronCallBack callBack) {
        IBundle bundle = BundleFactory.getInstance().create(url);
        if (!TextUtils.isEmpty(params)) {
            bundle.setParams(params);
        }
        bundle.setCallback(callBack);
        return route(bundle);
    }

    public Object route(IBundle bundle) {
        return route(bundle, null);
    }

    public Object navigate(IBundle bundle) {
        return route(bundle);
    }

    public Object invoke(IBundle bundle) {
        return route(bundle);
    }

    public Object execute(IBundle bundle) {
        return route(bundle);
    }

    /** Runs the bundle's route; a view callback gets the fragment the route gives. */
    public Object route(IBundle bundle, INeutronViewCallback viewCallback) {
        String url = bundle.getUrl();
        Uri uri = Uri.parse(url == null ? "" : url);
        Activity activity = bundle.getActivity();
        NeutronLifecycleManager.onCall(new Node(activity == null ? null : activity.getClass().getName(), uri.getHost()), bundle);
        Object result;
        if (viewCallback != null && views.containsKey(uri.getScheme())) {
            result = views.get(uri.getScheme()).callback(bundle);
        } else if (pages.containsKey(uri.getScheme())) {
            result = pages.get(uri.getScheme()).callback(bundle);
            if (result instanceof Intent && activity != null && bundle.getRequestCode() <= 0) {
                NeutronActivityFactory.getInstance().startActivity(activity, bundle.getCallback(), (Intent) result);
                result = null;
            }
        } else {
            INeutronV2Proxy proxy = find(url);
            if (proxy == null) {
                fail(bundle, viewCallback, new NeutronError(NeutronError.NO_ROUTE, "no route for " + url));
                return null;
            }
            result = proxy.execute(bundle);
        }
        if (result instanceof Intent) {
            if (activity == null) {
                fail(bundle, viewCallback, new NeutronError(NeutronError.NO_ACTIVITY, "no activity to open " + url));
                return result;
            } else if (bundle.getRequestCode() > 0) {
                activity.startActivityForResult((Intent) result, bundle.getRequestCode());
            } else {
                activity.startActivity((Intent) result);
            }
        }
        if (viewCallback != null) {
            viewCallback.onDone(result instanceof Fragment ? (Fragment) result : null);
        }
        return result;
    }

    private void fail(IBundle bundle, INeutronViewCallback viewCallback, NeutronError error) {
        Log.w(TAG, error.getMessage());
        if (viewCallback != null) {
            viewCallback.onError(error);
        } else if (bundle.getCallback() != null) {
            bundle.getCallback().onError(error);
        }
    }

    INeutronV2Proxy find(String url) {
        init();
        Uri uri = Uri.parse(url == null ? "" : url);
        if (!"nt".equals(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return null;
        }
        String path = uri.getPath();
        String prefix = uri.getHost() + "_" + (TextUtils.isEmpty(path) ? "" : path.substring(1)) + "_";
        Object found = null;
        long least = Long.MAX_VALUE;
        for (Map.Entry<?, ?> route : routes.entrySet()) {
            String key = String.valueOf(route.getKey());
            if (key.startsWith(prefix) && key.substring(prefix.length()).matches("\\d+_\\d+")) {
                long n = Long.parseLong(key.substring(key.lastIndexOf('_') + 1));
                if (n < least) {
                    least = n;
                    found = route.getValue();
                }
            }
        }
        return (INeutronV2Proxy) found;
    }
}
