package com.lanrovan.android.billimport.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.billimport.contract.ManualCardSimpleContract;
import com.lanrovan.android.billimport.entity.JsonString;
import com.lanrovan.android.billimport.remote.RemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * Model of the card number screen, backed by RemoteClient.
 */
public class ManualCardSimpleModelImpl implements ManualCardSimpleContract.Model {

    @Override
    public void queryBankInfo(Context context, String cardNo, Response.Listener<JsonString> listener,
                              WacErrorListener errorListener) {
        RemoteClient.searchBank(cardNo, listener, errorListener);
    }
}
