/*
 * Builds and sends the module's card and bank HTTP calls, each aimed at a path under the base URL
 * from SmlRemoteConfig. The bank list goes through SmlRxRemoteUtils and comes back as an
 * Observable that works on the io scheduler and delivers on the Android main thread. The other
 * calls build a CCMObjectRequest and put it straight on the shared Volley queue, reporting through
 * the listener and error listener the caller passes in. Card add and modify send the SmlModifyData
 * as a JSON string body with POST, while search and delete use GET.
 */
package com.lanrovan.android.sdkmanuallogin.remote;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBankListsEntity;
import com.lanrovan.android.sdkmanuallogin.entity.SmlJsonBoolean;
import com.lanrovan.android.sdkmanuallogin.entity.SmlJsonString;
import com.lanrovan.android.sdkmanuallogin.entity.SmlModifyData;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmlRemoteClient {


    /**
     * 获取银行卡信息列表
     */
    public static Observable<SmlChooseBankListsEntity> getBankList() {
        HashMap<String, String> map = new HashMap();
        // Nothing is sent until the returned Observable is subscribed, and the empty map means the
        // GET carries no parameters.
        return SmlRxRemoteUtils.request(SmlRemoteConfig.getBaseUrl() + "/cd/bank/bankinfo/list", map, SmlChooseBankListsEntity.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据银行卡号 查询银行卡名称
     */
    public static void searchBankByCardNo(String cardNo, Response.Listener<SmlJsonString> listener, WacErrorListener errorListener) {
        JSONObject params = new JSONObject();
        // If put fails, the exception is only printed and the request still goes out with whatever
        // params holds.
        try {
            params.put("cardNo", cardNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CCMObjectRequest objectRequest = new CCMObjectRequest<>(Request.Method.GET
                , SmlRemoteConfig.getBaseUrl() + "/cd/bank/search"
                , params
                , SmlJsonString.class
                , listener
                , errorListener);
        VolleyTools.getDefaultRequestQueue().add(objectRequest);
    }


    /**
     * 手动添加卡
     */
    public static void addManualBill(SmlModifyData data, Response.Listener<SmlJsonBoolean> listener, WacErrorListener errorListener) {
        // fastjson turns the whole data object into the JSON text used as the POST body.
        String paramsJson = com.alibaba.fastjson.JSONObject.toJSONString(data);
        CCMObjectRequest objectRequest = new CCMObjectRequest<>(Request.Method.POST
                , SmlRemoteConfig.getBaseUrl() + "/cd/mb/add"
                , paramsJson
                , SmlJsonBoolean.class
                , listener
                , errorListener);
        VolleyTools.getDefaultRequestQueue().add(objectRequest);
    }


    /**
     * 手动更新卡
     */
    public static void modifyManualBill(SmlModifyData data, Response.Listener<SmlJsonBoolean> listener, WacErrorListener errorListener) {
        String paramsJson = com.alibaba.fastjson.JSONObject.toJSONString(data);
        CCMObjectRequest objectRequest = new CCMObjectRequest<>(Request.Method.POST
                , SmlRemoteConfig.getBaseUrl() + "/cd/mb/modify"
                , paramsJson
                , SmlJsonBoolean.class
                , listener
                , errorListener);
        VolleyTools.getDefaultRequestQueue().add(objectRequest);
    }


    /**
     * 手动删除卡
     */
    public static void deleteManualBill(final Long id, Response.Listener<SmlJsonBoolean> listener, WacErrorListener errorListener) {
        JSONObject params = new JSONObject();
        // The id is spliced into the path, so 42 yields /cd/mb/42/delete and a null id becomes the
        // text null; the empty JSONObject carries no parameters.
        CCMObjectRequest objectRequest = new CCMObjectRequest<>(Request.Method.GET
                , SmlRemoteConfig.getBaseUrl() + "/cd/mb/" + id + "/delete"
                , params
                , SmlJsonBoolean.class
                , listener
                , errorListener);
        VolleyTools.getDefaultRequestQueue().add(objectRequest);
    }
}
