/*
 * Client for a remote bank-login service. The constructor picks the server hosts from the SDK's
 * test-environment flag and installs JSON serialization, so it must finish before any request is
 * made. The crawler endpoints (public key, login, login by entry, login status, captcha, import
 * progress, bank list, entry list) each POST to crawlerUrl plus a path through the local
 * postRequest overload. Their decoded result then passes through
 * BAABankBaseResultHelper.filterData in a flatMap. The banner and privacy-switch calls GET from
 * baseUrl and return the decoded object without that filtering step.
 */
package com.lanrovan.sdk.ebanklogin;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.remote.protocol.BaseRemoteClient;
import com.lanrovan.lib.extension.remote.protocol.ISerialization;
import com.lanrovan.sdk.bindcommon.protocol.BACJsonSerialization;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAABankListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAEntryListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAImportProgressRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginByEntryRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginStatusRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginSubmitCaptchaRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAPublicKeyRequest;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAABankBaseResultHelper;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAABanner;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAAGetIsAgreeAlaResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankListResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAEntryListResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAImportProgressResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAALoginStatusResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAPublicKeyResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class BAABankRemoteClient extends BaseRemoteClient {
    /**
     * Handed to the base class in the constructor, so it encodes every request body and decodes
     * every response from this client.
     */
    private ISerialization serialization2 = new BACJsonSerialization();
    /**
     * Host root for the banner and privacy-switch GETs; assigned only in the constructor.
     */
    private String baseUrl;
    /**
     * Prefix that buildUrl puts in front of every crawler endpoint path; assigned only in the
     * constructor.
     */
    private String crawlerUrl;
    /**
     * 协议开关协议请求地址
     */
    protected String getPrivacySwitchUrl() {
        // Built on demand from baseUrl, so it reflects whichever environment the constructor
        // selected for this instance.
        return baseUrl + "/cd/pact/privacy/switch";
    }

    public BAABankRemoteClient() {
        // Installed before any request can run, so that bodies go out as JSON, matching the
        // Content-Type header below.
        setSerialization(serialization2);
        // The environment is read once, here; changing the SDK config later does not move an
        // already-built client to other hosts.
        if (SDKManager.getInstance().getSdkConfig().isTestEnv()) {
            baseUrl = "http://web.staging.example";
            crawlerUrl = "http://crawler.staging.example/crawler/ebank/1.1";
        } else {
            baseUrl = "https://service.example";
            crawlerUrl = "https://service.example/crawler/ebank/1.1";
        }
    }

    @Override
    protected Map<String, String> getHeaders() {
        // A fresh map is built on every call. Content-Type is the only header, and it declares
        // JSON in UTF-8 to match the serializer.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=UTF-8");
        return headers;
    }

    protected String buildUrl(String path) {
        // Plain concatenation, for example buildUrl("/login") gives crawlerUrl followed by
        // "/login". An empty path yields crawlerUrl alone, and no slash is added or removed.
        return crawlerUrl + (StrUtils.isEmpty(path) ? "" : path);
    }

    public Observable<BAAPublicKeyResult> getPublicKey(BAAPublicKeyRequest request) {
        // Decodes the reply as BAAPublicKeyResult, then flatMaps it through filterData. Whether
        // the subscriber receives the result or an error is decided by that helper; the inner
        // named method only forwards to it.
        return postRequest(request, buildUrl("/getPubKey"), BAAPublicKeyResult.class)
                .flatMap(new Func1<BAAPublicKeyResult, Observable<BAAPublicKeyResult>>() {
                    @Override
                    public Observable<BAAPublicKeyResult> call(BAAPublicKeyResult resultC) {
                        return filterPublicKeyResult(resultC);
                    }

                    public Observable<BAAPublicKeyResult> filterPublicKeyResult(BAAPublicKeyResult result) {
                        return BAABankBaseResultHelper.filterData(result);
                    }
                });
    }

    public Observable<BAALoginStatusResult> login(BAALoginRequest request) {
        // Same post-then-filter chain as getPublicKey. The reply type BAALoginStatusResult is
        // shared with loginByEntry, getLoginStatus and submitCaptcha, so one status model serves
        // the whole login flow.
        return postRequest(request, buildUrl("/login"), BAALoginStatusResult.class)
                .flatMap(new Func1<BAALoginStatusResult, Observable<BAALoginStatusResult>>() {
                    @Override
                    public Observable<BAALoginStatusResult> call(BAALoginStatusResult resultC) {
                        return filterLoginStatusResult(resultC);
                    }

                    public Observable<BAALoginStatusResult> filterLoginStatusResult(BAALoginStatusResult result) {
                        return BAABankBaseResultHelper.filterData(result);
                    }
                });
    }

    public Observable<BAALoginStatusResult> loginByEntry(BAALoginByEntryRequest request) {
        // Differs from login only in its request type and the "/loginByEntry" path; the reply is
        // filtered the same way.
        return postRequest(request, buildUrl("/loginByEntry"), BAALoginStatusResult.class)
                .flatMap(new Func1<BAALoginStatusResult, Observable<BAALoginStatusResult>>() {
                    @Override
                    public Observable<BAALoginStatusResult> call(BAALoginStatusResult resultC) {
                        return filterLoginStatusResult(resultC);
                    }

                    public Observable<BAALoginStatusResult> filterLoginStatusResult(BAALoginStatusResult result) {
                        return BAABankBaseResultHelper.filterData(result);
                    }
                });
    }

    public Observable<BAALoginStatusResult> getLoginStatus(BAALoginStatusRequest request) {
        // Uses the same post-and-filter chain against "/loginStatus", so a status check yields the
        // same result type as the login call it follows.
        return postRequest(request, buildUrl("/loginStatus"), BAALoginStatusResult.class)
                .flatMap(new Func1<BAALoginStatusResult, Observable<BAALoginStatusResult>>() {
                    @Override
                    public Observable<BAALoginStatusResult> call(BAALoginStatusResult resultC) {
                        return filterLoginStatusResult(resultC);
                    }

                    public Observable<BAALoginStatusResult> filterLoginStatusResult(BAALoginStatusResult result) {
                        return BAABankBaseResultHelper.filterData(result);
                    }
                });
    }

    public Observable<BAALoginStatusResult> submitCaptcha(BAALoginSubmitCaptchaRequest request) {
        // Sends the captcha to the "/commitCaptcha" path, although the method is named
        // submitCaptcha. The reply is again a filtered BAALoginStatusResult.
        return postRequest(request, buildUrl("/commitCaptcha"), BAALoginStatusResult.class)
                .flatMap(new Func1<BAALoginStatusResult, Observable<BAALoginStatusResult>>() {
                    @Override
                    public Observable<BAALoginStatusResult> call(BAALoginStatusResult resultC) {
                        return filterLoginStatusResult(resultC);
                    }

                    public Observable<BAALoginStatusResult> filterLoginStatusResult(BAALoginStatusResult result) {
                        return BAABankBaseResultHelper.filterData(result);
                    }
                });
    }

    public Observable<BAAImportProgressResult> getImportProgress(BAAImportProgressRequest request) {
        // Posts to "/importProgress" and filters the BAAImportProgressResult through the same
        // helper as the login calls.
        return postRequest(request, buildUrl("/importProgress"), BAAImportProgressResult.class)
                .flatMap(new Func1<BAAImportProgressResult, Observable<BAAImportProgressResult>>() {
                    @Override
                    public Observable<BAAImportProgressResult> call(BAAImportProgressResult resultC) {
                        return filterImportProgressResult(resultC);
                    }

                    public Observable<BAAImportProgressResult> filterImportProgressResult(BAAImportProgressResult result) {
                        return BAABankBaseResultHelper.filterData(result);
                    }
                });
    }

    public Observable<BAABankListResult> getBankList(BAABankListRequest request) {
        // Posts to "/bankList" and passes the decoded list result through filterData before
        // emitting it.
        return postRequest(request, buildUrl("/bankList"), BAABankListResult.class)
                .flatMap(new Func1<BAABankListResult, Observable<BAABankListResult>>() {
                    @Override
                    public Observable<BAABankListResult> call(BAABankListResult resultC) {
                        return filterBankListResult(resultC);
                    }

                    public Observable<BAABankListResult> filterBankListResult(BAABankListResult result) {
                        return BAABankBaseResultHelper.filterData(result);
                    }
                });
    }

    public Observable<BAAEntryListResult> getEntryList(BAAEntryListRequest request) {
        // Posts to "/entryList" and applies the same filterData step to the BAAEntryListResult.
        return postRequest(request, buildUrl("/entryList"), BAAEntryListResult.class)
                .flatMap(new Func1<BAAEntryListResult, Observable<BAAEntryListResult>>() {
                    @Override
                    public Observable<BAAEntryListResult> call(BAAEntryListResult resultC) {
                        return filterEntryListResult(resultC);
                    }

                    public Observable<BAAEntryListResult> filterEntryListResult(BAAEntryListResult result) {
                        return BAABankBaseResultHelper.filterData(result);
                    }
                });
    }

    public Observable<BAABanner> getBanner() {
        // GETs from baseUrl instead of the crawler prefix. There is no filterData step, so
        // subscribers get the decoded BAABanner as it arrives.
        return getRequest(baseUrl + "/cd/banner/path/netsilverAgreement", BAABanner.class);
    }

    protected <RESPONSE> Observable<RESPONSE> postRequest(Object jsonRequestModel, String relativeUrl, Class<RESPONSE> clazz) {
        // Every POST from this client passes the fixed values 5000 and 0 to the base overload.
        // Despite the parameter name, callers hand in complete URLs built by buildUrl.
        return postRequest(jsonRequestModel, relativeUrl, clazz, 5000, 0);
    }

    protected <RESPONSE> Observable<RESPONSE> getRequest(String relativeUrl, Class<RESPONSE> clazz) {
        // GET counterpart of the overload above, passing the same fixed 5000 and 0 to the base
        // overload.
        return getRequest(relativeUrl, clazz, 5000, 0);
    }

    /**
     * 获取是否同意协议的开关
     */
    public Observable<BAAGetIsAgreeAlaResult> getIsAgreeAla() {
        // Like getBanner, this returns the decoded BAAGetIsAgreeAlaResult without passing it
        // through BAABankBaseResultHelper.
        return getRequest(getPrivacySwitchUrl(), BAAGetIsAgreeAlaResult.class);
    }
}
