package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.android.wacai.webview.WebViewSDK;
import com.finance.shelf.data.Constants;
import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.presentation.ShelfActivity;
import com.finance.shelf.presentation.fragment.FinanceListFragment;
import com.finance.shelf.presentation.fragment.ShelfFragment;
import com.finance.shelf.shelf2.presentation.view.Shelf2Fragment;
import com.google.gson.Gson;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Routes of the finance shelf: its pages as fragments or activities, its data for pages of other
 * modules (answered as JSON), and the checks its web pages ask for.
 */
@Keep
public class FinanceShelfNeutronService {

    @Target("sdk-finance-shelf_get-shelf_1511165324516_1")
    public Fragment getShelfFragment(Activity activity, String params, INeutronCallBack callback) {
        ShelfFragment fragment = new ShelfFragment();
        Bundle args = new Bundle();
        args.putString("param1", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Target("sdk-finance-shelf_open-shelf_1511165270084_1")
    public void gotoShelf(Activity activity, String params, INeutronCallBack callback) {
        activity.startActivity(new Intent(activity, ShelfActivity.class).putExtra("param1", params));
    }

    /**
     * The product list of the shelf "dataId" (1 when absent).
     */
    @Target("sdk-finance-shelf_app_shelf_1553071392478_2")
    public Fragment getOldFragment(Activity activity, String params, INeutronCallBack callback) {
        FinanceListFragment fragment = new FinanceListFragment();
        Bundle args = new Bundle();
        args.putInt("dataId", parse(params).optInt("dataId", 1));
        fragment.setArguments(args);
        return fragment;
    }

    @Target("sdk-finance-shelf_app_shelf_1553051719560_1")
    public Fragment getShelf2Fragment(Activity activity, String params, INeutronCallBack callback) {
        return new Shelf2Fragment();
    }

    /**
     * The product list of the shelf "dataId" in a page of its own, under "title".
     */
    @Target("sdk-finance-shelf_secondary_shelf_1551347185217_1")
    public void gotoSecondaryShelf(Activity activity, String params, INeutronCallBack callback) {
        JSONObject query = parse(params);
        activity.startActivity(new Intent(activity, ShelfActivity.class)
                .putExtra("dataId", query.optInt("dataId", 1))
                .putExtra("title", query.optString("title")));
    }

    @Target("sdk-finance-shelf_request-banner-data_1511438503940_2")
    public void requestBannerData(Activity activity, String params, INeutronCallBack callback) {
        answer(ApiImp.getInstance().getBanners(), callback);
    }

    @Target("sdk-finance-shelf_request-entrance-data_1511440563319_1")
    public void requestEntranceData(Activity activity, String params, INeutronCallBack callback) {
        answer(ApiImp.getInstance().getEntrances(), callback);
    }

    /**
     * The product groups of the shelf "dataId" (1 when absent).
     */
    @Target("sdk-finance-shelf_request-product-list-data_1511442097490_2")
    public void requestProductsData(Activity activity, String params, INeutronCallBack callback) {
        answer(ApiImp.getInstance().getProducts(parse(params).optInt("dataId", 1)), callback);
    }

    /**
     * Opens the page where the user identifies the account the finance products are bought with.
     */
    @Target("sdk-finance-shelf_identify-account_1511253220353_1")
    public void identifyAccount(Activity activity, String params, INeutronCallBack callback) {
        WebViewSDK.openWebView(activity, Constants.BaseUrl + "finance/h5/identify-account.action?need_login=1");
    }

    /**
     * The shelf's web pages need a logged-in user: a logged-in user is answered at once, any
     * other goes through the login page and is answered with its result.
     */
    @Target("sdk-finance-shelf_h5-auth_1565675022701_1")
    public void h5Auth(Activity activity, String params, final INeutronCallBack callback) {
        if (SDKManager.getInstance().getUserInfo().isLoggedIn()) {
            if (callback != null) {
                callback.onDone("{\"status\":\"success\"}");
            }
            return;
        }
        NeutronProviders.of(activity).route("nt://sdk-user/login", activity, callback);
    }

    private static void answer(Observable<?> data, final INeutronCallBack callback) {
        if (callback == null) {
            return;
        }
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        callback.onDone(new Gson().toJson(result));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onError(new NeutronError(NeutronError.FAILED, throwable.getMessage()));
                    }
                });
    }

    private static JSONObject parse(String params) {
        try {
            return NativeQS.parse(params);
        } catch (ParseException e) {
            return new JSONObject();
        }
    }
}
