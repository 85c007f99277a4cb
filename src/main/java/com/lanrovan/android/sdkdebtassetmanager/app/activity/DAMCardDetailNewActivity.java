package com.lanrovan.android.sdkdebtassetmanager.app.activity;

import com.android.volley.Response;
import com.lanrovan.android.sdkdebtassetmanager.app.base.DAMBaseActivity;
import com.lanrovan.android.sdkdebtassetmanager.remote.DAMRemoteClient;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.Loan;

import java.util.Collections;

/**
 * A loan account's detail, for the accountId (text) of its intent.
 */
public class DAMCardDetailNewActivity extends DAMBaseActivity {

    @Override
    protected void load() {
        String accountId = getIntent().getStringExtra("accountId");
        DAMRemoteClient.getLoan(Long.parseLong(accountId == null ? "0" : accountId), new Response.Listener<Loan>() {
            @Override
            public void onResponse(Loan response) {
                show(Collections.singletonList(response));
            }
        }, showError(), false);
    }
}
