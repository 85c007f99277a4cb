package com.lanrovan.android.sdkdebtassetmanager.app.activity;

import com.android.volley.Response;
import com.lanrovan.android.sdkdebtassetmanager.app.base.DAMBaseActivity;
import com.lanrovan.android.sdkdebtassetmanager.remote.DAMRemoteClient;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.CreditCard;

import java.util.Collections;

/**
 * A credit card's detail, for the accountId (long) and isManual of its intent.
 */
public class DAMCardDetailActivity extends DAMBaseActivity {

    @Override
    protected void load() {
        DAMRemoteClient.getCreditCard(getIntent().getBooleanExtra("isManual", false),
                getIntent().getLongExtra("accountId", 0), new Response.Listener<CreditCard>() {
                    @Override
                    public void onResponse(CreditCard response) {
                        show(Collections.singletonList(response));
                    }
                }, showError(), false);
    }
}
