package com.lanrovan.android.warehouse;

import android.app.Activity;
import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.warehouse.module.IndicatorShowingStatue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes of sdk-warehouse: the home screen's tab bar. Params come as a query string or a JSON
 * object; "index" names the tab. A route answers "{}" when done, or an error when no tab bar is
 * shown or it has no such tab.
 */
@Keep
public class NeutronService {

    public void getTabBarInfo(Activity activity, String params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.current();
        if (tabBar == null) {
            fail(callBack, "no tab bar");
        } else if (callBack != null) {
            callBack.onDone(tabBar.getTabBarInfo());
        }
    }

    public void selectTab(Activity activity, String params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.current();
        answer(callBack, tabBar != null && tabBar.select(parse(params).optInt("index", -1)));
    }

    public void show(Activity activity, String params, INeutronCallBack callBack) {
        showBar(callBack, true);
    }

    public void hide(Activity activity, String params, INeutronCallBack callBack) {
        showBar(callBack, false);
    }

    public void showIndicator(Activity activity, String params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.current();
        JSONObject json = parse(params);
        answer(callBack, tabBar != null && tabBar.showIndicator(json.optInt("index", -1), json.optString("text", null)));
    }

    public void hideIndicator(Activity activity, String params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.current();
        answer(callBack, tabBar != null && tabBar.hideIndicator(parse(params).optInt("index", -1)));
    }

    /** Answers {"isIndicatorShowing": true|false}. */
    public void isIndicatorShowing(Activity activity, String params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.current();
        if (callBack != null) {
            boolean showing = tabBar != null && tabBar.isIndicatorShowing(parse(params).optInt("index", -1));
            callBack.onDone(new Gson().toJson(new IndicatorShowingStatue(showing)));
        }
    }

    /** {"index": n, "callback": "nt://..."}: the URL is called each time tab n is selected. */
    public void registerSelectedCallback(Activity activity, String params, INeutronCallBack callBack) {
        JSONObject json = parse(params);
        TabBar.registerSelectedCallback(json.optInt("index", -1), json.optString("callback"));
        answer(callBack, true);
    }

    /** {"index": n, "callback": "nt://..."}: the URL is called each time selected tab n is tapped again. */
    public void registerDoubleTappedCallback(Activity activity, String params, INeutronCallBack callBack) {
        JSONObject json = parse(params);
        TabBar.registerDoubleTappedCallback(json.optInt("index", -1), json.optString("callback"));
        answer(callBack, true);
    }

    private void showBar(INeutronCallBack callBack, boolean show) {
        TabBar tabBar = TabBar.current();
        if (tabBar != null) {
            tabBar.showBar(show);
        }
        answer(callBack, tabBar != null);
    }

    private static JSONObject parse(String params) {
        try {
            if (params != null && params.trim().startsWith("{")) {
                return new JSONObject(params);
            }
            return NativeQS.parse(params);
        } catch (JSONException | ParseException e) {
            return new JSONObject();
        }
    }

    private static void answer(INeutronCallBack callBack, boolean done) {
        if (done) {
            if (callBack != null) {
                callBack.onDone("{}");
            }
        } else {
            fail(callBack, "no tab bar or no such tab");
        }
    }

    private static void fail(INeutronCallBack callBack, String message) {
        if (callBack != null) {
            callBack.onError(new NeutronError(NeutronError.FAILED, message));
        }
    }
}
