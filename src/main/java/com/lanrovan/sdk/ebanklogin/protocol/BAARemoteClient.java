/*
 * HTTP client for the ebank login backend's broker and entry endpoints, built on BaseRemoteClient
 * with JSON serialization. Each public call builds a URL from baseUrl plus "/api/" plus an
 * endpoint key, and posts the request through the inherited postRequest overload with fixed extra
 * arguments. getHeaders supplies identity and device headers that are read afresh from the SDK
 * singletons, so a changed token or uid is picked up by later requests.
 */
package com.lanrovan.sdk.ebanklogin.protocol;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.PackageUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.remote.protocol.BaseRemoteClient;
import com.lanrovan.lib.extension.remote.protocol.ISerialization;
import com.lanrovan.sdk.bindcommon.protocol.BACJsonSerialization;
import com.lanrovan.sdk.bindcommon.protocol.request.BACCloseAutoSyncRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkEntryDisableRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACCloseAutoSyncResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkDetailedEntryListResult;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAABrokerListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAANbkDetailedEntryListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAARemoveBrokerAccRequest;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAABrokerListResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAARemoveBrokerAccountResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class BAARemoteClient extends BaseRemoteClient {

    /**
     * Prefix for every endpoint URL built by buildApiUrl.
     */
    private String baseUrl = "https://stock.example";

    private ISerialization serialization3 = new BACJsonSerialization();

    public BAARemoteClient() {
        // The serializer is installed in the constructor, so every request from this client is
        // encoded with BACJsonSerialization, matching the JSON Content-Type header.
        setSerialization(serialization3);
    }

    @Override
    protected Map<String, String> getHeaders() {
        // A new map is built on every call, so the uid and access token always reflect BAASDK's
        // host info at the time of the request.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-UID", String.valueOf(BAASDK.getHostInfoExtractor().getUid()));
        headers.put("X-ACCESS-TOKEN", BAASDK.getHostInfoExtractor().getAccessToken());
        headers.put("X-MC", SDKManager.getInstance().getMarketChannel());
        headers.put("X-APPVER", PackageUtil.getVersionName(AppContextStatic.getContext()));
        headers.put("X-PLATFORM", String.valueOf(SDKManager.getInstance().getPlatform()));
        headers.put("X-DEVICEID", SDKManager.getInstance().getDeviceId());
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Joins baseUrl, "/api/" and the endpoint key; for example "list_brokers" gives baseUrl
     * followed by "/api/list_brokers". An api that StrUtils.isEmpty reports as empty adds nothing
     * after "/api/".
     */
    protected String buildApiUrl(String api) {
        return new StringBuilder()
                .append(this.baseUrl)
                .append("/api/")
                .append(StrUtils.isEmpty(api) ? "" : api)
                .toString();
    }

    /**
     * 证券商列表
     */
    public Observable<BAABrokerListResult> listBrokers(BAABrokerListRequest request) {
        return postRequest(request, buildApiUrl("list_brokers"), BAABrokerListResult.class);
    }

    /**
     * 获取分笔详情
     */
    public Observable<BACNbkDetailedEntryListResult> listDetailedEntries(BAANbkDetailedEntryListRequest request) {
        return postRequest(request, buildApiUrl("entryList"), BACNbkDetailedEntryListResult.class);
    }

    /**
     * 停止分笔自动同步
     */
    public Observable<BACCloseAutoSyncResult> closeAutoSync(BACCloseAutoSyncRequest request) {
        return postRequest(request, buildApiUrl("closeAutoCraw"), BACCloseAutoSyncResult.class);
    }

    /**
     * 勾除 / 取消勾除单条分笔
     */
    public Observable<BACNbkDetailedEntryListResult> disableEntry(BACNbkEntryDisableRequest request) {
        // Uses the same result type as listDetailedEntries, so the response is parsed as an entry
        // list.
        return postRequest(request, buildApiUrl("disableEntry"), BACNbkDetailedEntryListResult.class);
    }

    /**
     * 移除证券账户
     */
    public Observable<BAARemoveBrokerAccountResult> removeBrokerAccount(BAARemoveBrokerAccRequest request) {
        return postRequest(request, buildApiUrl("removeBrokerAccount"), BAARemoveBrokerAccountResult.class);
    }

    /**
     * Every endpoint in this class goes through here, so the values 5 * 1000 and 0 passed to the
     * inherited overload apply to all of them.
     */
    protected <RESPONSE> Observable<RESPONSE> postRequest(Object request, String apiUrl, Class<RESPONSE> resultType) {
        return postRequest(request, apiUrl, resultType, 5 * 1000, 0);
    }

}
