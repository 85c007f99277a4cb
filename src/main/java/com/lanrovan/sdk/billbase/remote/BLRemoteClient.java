/*
 * Sends Volley GET requests for the card home data and the import-success banner to a base URL.
 * That URL is chosen once, when the class loads, from the SDK config's test-environment flag.
 * getInstance keeps one client holding the application context and its request queue, and records
 * the caller's context class name as the current tag. addRequest stamps each request with that tag
 * and records every tag used in pendingTags.
 */
package com.lanrovan.sdk.billbase.remote;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.sdk.billbase.remote.request.BLObjectRequest;
import com.velvitro.android.sdk.billbase.view.BBParseSuccView;
import com.lanrovan.sdk.billbase.vo.BLImportBanner;
import com.lanrovan.sdk.billbase.vo.CardHome;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class BLRemoteClient {

    private static BLRemoteClient instance;

    private RequestQueue requestQueue;

    private static ArrayList<String> pendingTags;
    private static String currentTag;
    private Context context;
    private static String baseUrl;

    static {
        // Runs when the class is first used, so SDKManager's config is read at that moment.
        if (SDKManager.getInstance().getConfig().isTestEnvironment()) {
            baseUrl = "http://web.credit-manager.k2.staging.example";
        } else {
            baseUrl = "https://credit.example";
        }
    }


    private BLRemoteClient(Context context) {
        requestQueue = Volley.newRequestQueue(context);
        this.context = context;
        pendingTags = new ArrayList<String>();
    }

    public static BLRemoteClient getInstance(Context context) {
        if (instance == null) {
            // The first call needs a non-null context, and the client keeps only its application
            // context, not the caller's.
            instance = new BLRemoteClient(context.getApplicationContext());
        }
        if (context != null) {
            // This is set on every call, so requests added afterwards carry the tag of the most
            // recent caller.
            currentTag = context.getClass().getSimpleName();
        } else {
            currentTag = "";
        }
        return instance;
    }

    public void fetchCardHome(Response.Listener<CardHome> listener, WacErrorListener errorListener) {
        JSONObject jsonObject = new JSONObject();
        String url = BLRemoteClient.baseUrl + "/cd/card/home";
        // An empty JSON body goes with the GET, and CardHome is given as the response type.
        BLObjectRequest<CardHome> cardHomeRequest = new BLObjectRequest<CardHome>(Request.Method.GET,
                url, jsonObject, CardHome.class, listener, errorListener, false);
        addRequest(cardHomeRequest);
    }

    public void fetchImportBanner(boolean hasCard, BBParseSuccView.OpenWebClickListener listener, Response.Listener<BLImportBanner> successListener,
                                  WacErrorListener errorListener) {
        String url;
        if (hasCard) {
            url = BLRemoteClient.baseUrl + "/cd/banner/import/success/card";
        } else {
            url = BLRemoteClient.baseUrl + "/cd/banner/import/success/noCard";
        }

        BLObjectRequest<BLImportBanner> bannerRequest = new BLObjectRequest<>(Request.Method.GET, url, new HashMap<String, String>(),
                BLImportBanner.class, successListener, errorListener, false);

        addRequest(bannerRequest);
    }

    public void addRequest(Request request) {
        if (request == null) {
            return;
        }
        if (!TextUtils.isEmpty(currentTag)) {
            request.setTag(currentTag);
            if (!pendingTags.contains(currentTag)) {
                pendingTags.add(currentTag);
            }
        }
        // Recreates the queue from the stored application context if it is ever null.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(request);
    }
}
