package com.lanrovan.android.sdkdebtassetmanager.app.activity;

import com.android.volley.Response;
import com.lanrovan.android.sdkdebtassetmanager.app.base.DAMBaseActivity;
import com.lanrovan.android.sdkdebtassetmanager.remote.DAMRemoteClient;
import com.lanrovan.android.sdkdebtassetmanager.entity.list.ListCardCash;

/**
 * The card package: the user's cards.
 */
public class DAMBankCardActivity extends DAMBaseActivity {

    @Override
    protected void load() {
        DAMRemoteClient.getMyCardList(0, new Response.Listener<ListCardCash>() {
            @Override
            public void onResponse(ListCardCash response) {
                show(response.getList());
            }
        }, showError());
    }
}
