/*
 * Runs a single shared Volley client for loan lists and manually imported loan accounts against
 * the host given by LoanLoginSDK. It keeps two kinds of cache: loan groups held in memory by
 * SllLoanDataInstance, and, for each account detail, a JSON file plus an ACache refresh flag. Each
 * fetch method checks its cache first and falls back to the matching request method, which stores
 * the response before notifying the caller. Editing an account sets its refresh flag to true, so
 * the next detail fetch goes to the network. Every request passes through addToQueue, which tags
 * it with the caller class recorded by the last getInstance call.
 */
package com.lanrovan.android.sdkloanlogin.remote;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.creditbaseui.file.ACache;
import com.lanrovan.android.creditbaseui.file.JsonSerializationUtils;
import com.lanrovan.android.creditbaseui.file.ThreadHelper;
import com.lanrovan.android.sdkloanlogin.LoanLoginSDK;
import com.lanrovan.android.sdkloanlogin.mode.SllRequestCode;
import com.lanrovan.android.sdkloanlogin.utils.SllAcaheKey;
import com.lanrovan.android.sdkloanlogin.utils.SllLoanDataInstance;
import com.lanrovan.android.sdkloanlogin.vo.SllAccountIdData;
import com.lanrovan.android.sdkloanlogin.vo.SllJsonBoolean;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoan;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoanDetail;
import com.lanrovan.android.sdkloanlogin.vo.listdata.SllListLoanGroup;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：贷款统一
 *
 */
public class SllRemoteClient {

    /**
     * Created in the constructor, and recreated by addToQueue if it is ever null.
     */
    private RequestQueue requestQueue;
    private static SllRemoteClient instance;
    /**
     * Application context taken from the first getInstance call; it backs ACache, the JSON files
     * and the queue.
     */
    private Context context;
    /**
     * Type of the group held as the cached group; fetchLoanList compares it with the requested
     * type to tell whether that cache applies.
     */
    private String cachedLoanType;

    /**
     * The first call creates the client from the application context, and later calls reuse it.
     * Every call overwrites the static currentTag with the caller's simple class name, so requests
     * queued afterwards carry that tag until the next call.
     */
    public static SllRemoteClient getInstance(Context context) {
        if (instance == null) {
            instance = new SllRemoteClient(context.getApplicationContext());
        }
        if (context != null) {
            currentTag = context.getClass().getSimpleName();
        } else {
            // A null context clears the tag, so later requests are queued untagged.
            currentTag = "";
        }
        return instance;
    }

    /**
     * Shared by all callers; the most recent getInstance call wins.
     */
    private static String currentTag;
    /**
     * Each distinct tag that addToQueue has applied, recorded once; it is created anew when the
     * instance is built.
     */
    private static ArrayList<String> requestTags;

    private SllRemoteClient(Context context) {
        requestQueue = Volley.newRequestQueue(context);
        this.context = context;
        requestTags = new ArrayList<>();
    }


    /**
     * 拉取账户列表，优先取缓存
     */
    public void fetchLoanList(final String type, final Response.Listener<SllListLoanGroup> listener, final WacErrorListener errorListener, boolean refresh){
        // refresh skips both caches and always goes to the network.
        if(refresh){
            requestLoanList(type, listener, errorListener);
        }else{
            // An empty type uses the untyped group slot; a non-empty type uses the cached group
            // slot, which is only valid for the type stored in cachedLoanType.
            if(StrUtils.isEmpty(type)){
                try{
                    SllListLoanGroup group = SllLoanDataInstance.getInstance().getLoanGroup();
                    if(group == null || group.getList() == null ||  group.getList().isEmpty()){
                        requestLoanList(type, listener, errorListener);
                    }else{
                        if(listener != null){
                            listener.onResponse(group);
                        }
                    }
                }catch(Exception e){
                    // Any exception while reading the cache falls back to a network request.
                    requestLoanList(type, listener, errorListener);
                }
            }else{
                try{
                    SllListLoanGroup group = SllLoanDataInstance.getInstance().getCachedLoanGroup();
                    // For example, if the cache holds type "a" and "b" is requested, the type
                    // check fails and a request is made even though a list is cached.
                    if(group == null || !type.equals(cachedLoanType) || group.getList() == null ||  group.getList().isEmpty()){
                        requestLoanList(type, listener, errorListener);
                    }else{
                        if(listener != null){
                            listener.onResponse(group);
                        }
                    }
                }catch(Exception e){
                    requestLoanList(type, listener, errorListener);
                }
            }
        }
    }

    /**
     * 拉取账户列表
     * @param type
     * @param listener
     */
    public void requestLoanList(final String type, final Response.Listener<SllListLoanGroup> listener, final WacErrorListener errorListener){
        Map<String, String> params = new HashMap<>();
        // Without a type, the request has no query string and fills the untyped slot; with a type,
        // the type is appended to the URL and the result fills the typed slot.
        if(StrUtils.isEmpty(type)){
            CCMObjectRequest<SllListLoanGroup> observeRequest = new CCMObjectRequest<>(
                    Request.Method.GET, getBaseUrl() + "/cd/institution/loan/list",
                    params, SllListLoanGroup.class, new Response.Listener<SllListLoanGroup>() {
                @Override
                public void onResponse(SllListLoanGroup response) {
                    //保存到残存区
                    handleLoanList(response);
                }

                public void handleLoanList(SllListLoanGroup response){
                    // Stored before the listener runs, so a fetch made from inside the listener
                    // already finds the cache.
                    SllLoanDataInstance.getInstance().setLoanGroup(response);
                    if(listener != null){
                        listener.onResponse(response);
                    }
                }
            }, errorListener);
            addToQueue(observeRequest);
        }else{
            CCMObjectRequest<SllListLoanGroup> observeRequest = new CCMObjectRequest<>(
                    Request.Method.GET, getBaseUrl() + "/cd/institution/loan/list?type=" + type,
                    params, SllListLoanGroup.class, new Response.Listener<SllListLoanGroup>() {
                @Override
                public void onResponse(SllListLoanGroup response) {
                    //保存到残存区
                    handleLoanListByType(response);
                }

                public void handleLoanListByType(SllListLoanGroup response){
                    // The type is recorded only on success and together with its group, so
                    // cachedLoanType always describes the group held in that slot.
                    cachedLoanType = type;
                    SllLoanDataInstance.getInstance().setCachedLoanGroup(response);
                    if(listener != null){
                        listener.onResponse(response);
                    }
                }
            }, errorListener);
            addToQueue(observeRequest);
        }
    }


    /**
     * 手动导入账单明细 先取缓存，然后再网络获取
     * @param accountId
     * @param listener
     */
    public void fetchManualLoan(final Long accountId, final Response.Listener<SllManualLoan> listener, final WacErrorListener errorListener, boolean userSelect){
        // Both keys come from MANUAL_IMPORT_TYPE and accountId, so each account has its own flag
        // and its own file.
        String refreshKey = SllAcaheKey.accountIdRefreshKey(SllRequestCode.MANUAL_IMPORT_TYPE, accountId);
        String detailKey = SllAcaheKey.accountDetailKey(SllRequestCode.MANUAL_IMPORT_TYPE, accountId);

        boolean refresh = userSelect;
        // The flag defaults to true when absent, so the first fetch for an account always goes to
        // the network.
        Boolean idRefresh = ACache.get(context).getBoolean(refreshKey, Boolean.valueOf(true));
        // Net effect: refresh = userSelect || idRefresh. The file is read only when both are
        // false.
        if(!refresh && !idRefresh){
            refresh = false;
        }else{
            refresh = true;
        }
        if(!refresh){
            try{
                // If the file yields null or parsing throws, the detail is requested instead.
                String json = JsonSerializationUtils.readJson(context, detailKey);
                SllManualLoan tempDetail = new Gson().fromJson(json, new TypeToken<SllManualLoan>() {
                }.getType());
                if(tempDetail != null){
                    if(listener != null){
                        listener.onResponse(tempDetail);
                    }
                }else{
                    requestManualLoan(refreshKey, detailKey, accountId, listener, errorListener);
                }
            }catch(Exception e){
                requestManualLoan(refreshKey, detailKey, accountId, listener, errorListener);
            }
        }else{
            requestManualLoan(refreshKey, detailKey, accountId, listener, errorListener);
        }
    }

    private void requestManualLoan(final String refreshKey, final String detailKey, Long accountId, final Response.Listener<SllManualLoan> listener, final WacErrorListener errorListener){
        JSONObject params = new JSONObject();
        try{
            // The body carries the import type; a failure here only logs, and the request is still
            // sent.
            params.put("importType", SllRequestCode.MANUAL_IMPORT_TYPE);
        }catch(Exception e){
            e.printStackTrace();
        }

        CCMObjectRequest<SllManualLoan> request = new CCMObjectRequest<>(Request.Method.POST,
                getBaseUrl() + "/cd/card/account/detail/" + accountId, params, SllManualLoan.class,
                new Response.Listener<SllManualLoan>() {
                    @Override
                    public void onResponse(SllManualLoan response) {
                        handleManualLoan(response);
                    }

                    public void handleManualLoan(SllManualLoan response){
                        //保存到残存区
                        try{
                            // The file write is asynchronous, and the flag is set to false right
                            // after it, so the next fetch reads the file.
                            String json = new Gson().toJson(response);
                            ThreadHelper.writeJsonAsync(json, detailKey);
                            //设置请求缓存为false
                            ACache.get(context).put(refreshKey, false);
                        }catch(Exception e){
                            // A failure while caching still lets the listener receive the
                            // response.
                            e.printStackTrace();
                        }

                        if(listener != null){
                            listener.onResponse(response);
                        }
                    }
                }, errorListener);
        addToQueue(request);
    }

    /**
     * 新增手动导入账单
     */
    public void addManualLoan(final SllManualLoanDetail sllOperateManualLoan, final Response.Listener<SllJsonBoolean> listener, final WacErrorListener errorListener, int importType){
        if(sllOperateManualLoan != null){
            // The import type is set on the detail before serialization, so it is included in the
            // body.
            sllOperateManualLoan.setImportType(importType);
        }
        String params = com.alibaba.fastjson.JSONObject.toJSONString(sllOperateManualLoan);

        CCMObjectRequest<SllJsonBoolean> request = new CCMObjectRequest<>(Request.Method.POST,
                getBaseUrl() + "/cd/card/account/add", params, SllJsonBoolean.class, listener, errorListener);
        addToQueue(request);
    }


    /**
     * 编辑手动导入账单
     */
    public void editManualLoan(final SllManualLoanDetail sllOperateManualLoan, final Response.Listener<SllAccountIdData> listener, final WacErrorListener errorListener){
        String params = com.alibaba.fastjson.JSONObject.toJSONString(sllOperateManualLoan);

        CCMObjectRequest<SllAccountIdData> request = new CCMObjectRequest<>(Request.Method.POST,
                getBaseUrl() + "/cd/card//account/editor", params, SllAccountIdData.class, new Response.Listener<SllAccountIdData>() {
            @Override
            public void onResponse(SllAccountIdData pair) {
                handleEditResult(pair);
            }

            public void handleEditResult(SllAccountIdData pair){
                // Success requires a non-null accountId. The listener is called first, and then
                // that account's refresh flag is set so its next detail fetch refetches. Otherwise
                // the error listener receives a VolleyError.
                if(pair != null && pair.getAccountId() != null){
                    if(listener != null){
                        listener.onResponse(pair);
                    }
                    // The key uses MANUAL_IMPORT_TYPE, matching the key read by fetchManualLoan.
                    String refreshKey = SllAcaheKey.accountIdRefreshKey(SllRequestCode.MANUAL_IMPORT_TYPE, pair.getAccountId().longValue());
                    ACache.get(context).put(refreshKey, true);
                }else{
                    if(errorListener != null){
                        errorListener.onErrorResponse(new VolleyError("修改失败"));
                    }
                }

            }
        }, errorListener);
        addToQueue(request);
    }

    /**
     * 删除手动导入账单
     */
    public void deleteManualLoan(long accountId, String recognitionToken, final Response.Listener<SllJsonBoolean> listener, final WacErrorListener errorListener, int importType){
        JSONObject params = new JSONObject();
        try{
            // The import type comes from the caller here, unlike requestManualLoan.
            params.put("importType", importType);
        }catch(Exception e){
            e.printStackTrace();
        }

        CCMObjectRequest<SllJsonBoolean> request = new CCMObjectRequest<>(Request.Method.POST,
                getBaseUrl() + "/cd/card/account/delete/" + accountId, params,
                SllJsonBoolean.class, new Response.Listener<SllJsonBoolean>() {
            @Override
            public void onResponse(SllJsonBoolean response) {
                handleDeleteResult(response);
            }

            public void handleDeleteResult(SllJsonBoolean response){
                // A false result is turned into a VolleyError for the error listener, not
                // delivered as a normal response.
                if(response.getBoolean()){
                    if(listener != null){
                        listener.onResponse(response);
                    }
                }else{
                    if(errorListener != null){
                        errorListener.onErrorResponse(new VolleyError("删除失败"));
                    }
                }

            }
        }, errorListener);

        // The orderNo header is sent only when a token is given.
        if(!StrUtils.isEmpty(recognitionToken)){
            request.addHeader("orderNo", recognitionToken);
        }

        addToQueue(request);
    }

    /**
     * Null requests are ignored. A tag is applied only when currentTag is non-empty, and it is
     * added to requestTags once.
     */
    public void addToQueue(Request request) {
        if (request == null) {
            return;
        }
        if (!TextUtils.isEmpty(currentTag)) {
            request.setTag(currentTag);
            if (!requestTags.contains(currentTag)) {
                requestTags.add(currentTag);
            }
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(request);
    }


    /**
     * The host is read on each call, so a host change in the SDK applies to the next request.
     */
    private String getBaseUrl(){
        return LoanLoginSDK.getApiHost();
    }

}
