/*
 * Model for the card detail screen: saving sends the ModifyData through RemoteClient.modifyCard
 * with the caller's listeners, the user id comes from the signed-in SDK account, and strings are
 * read from the context's resources.
 */
package com.lanrovan.android.billimport.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.billimport.contract.ManualCardDetailContract;
import com.lanrovan.android.billimport.entity.JsonBoolean;
import com.lanrovan.android.billimport.entity.ModifyData;
import com.lanrovan.android.billimport.remote.RemoteClient;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ManualCardDetailModelImpl implements ManualCardDetailContract.Model {

    @Override
    public void saveCardDetail(Context context, ModifyData data, Response.Listener<JsonBoolean> successListener, WacErrorListener errorListener) {
        // The context parameter is not passed on; results reach the presenter only through the two
        // listeners.
        RemoteClient.modifyCard(data, successListener, errorListener);

    }

    @Override
    public long getCurrentUserId() {
        return SDKManager.getInstance().getAccount().getUid();
    }

    @Override
    public String getString(Context context, int res) {
        return context.getResources().getString(res);
    }
}
