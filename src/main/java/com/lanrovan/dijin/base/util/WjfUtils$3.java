package com.lanrovan.dijin.base.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.facebook.react.bridge.Callback;
import com.lanrovan.dijin.base.network.response.MobileBandResponse;

final class WjfUtils$3 implements Response.Listener<MobileBandResponse> {
    Context context;
    Callback callback;

    @Override
    public void onResponse(MobileBandResponse mobileBandResponse) {
        handleMobileBandResponse(mobileBandResponse);
    }

    public void handleMobileBandResponse(MobileBandResponse mobileBandResponse) {
        if (mobileBandResponse.isSuccess()) {
            String wjfUserId = mobileBandResponse.getData().getWjfUserId();
            //存入sp
            SPUtil.putValue(context, "wjfUserId", wjfUserId);
            WjfUtils.notifyWjfUserIdUpdated();
            Log.v("WjfUtils", "mobileBand WJF_USER_ID : " + wjfUserId);
            if (callback != null) {
                callback.invoke(wjfUserId);
            }
        } else {
            if (callback != null) {
                callback.invoke((Object) null);
            }
        }
    }
}
