package com.lanrovan.android.sdkdebtassetmanager.app.activity;

import com.android.volley.Response;
import com.lanrovan.android.sdkdebtassetmanager.app.base.DAMBaseActivity;
import com.lanrovan.android.sdkdebtassetmanager.remote.DAMRemoteClient;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.listdata.ListCreditCard;

/**
 * The credit cards that can be repaid.
 */
public class DAMRepayCardListActivity extends DAMBaseActivity {

    @Override
    protected void load() {
        DAMRemoteClient.getPaymentCardList(new Response.Listener<ListCreditCard>() {
            @Override
            public void onResponse(ListCreditCard response) {
                show(response.getList());
            }
        }, showError());
    }
}
