package com.lanrovan.android.sdkdebtassetmanager.app.activity;

import com.android.volley.Response;
import com.lanrovan.android.sdkdebtassetmanager.app.base.DAMBaseActivity;
import com.lanrovan.android.sdkdebtassetmanager.remote.DAMRemoteClient;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoan;

import java.util.Collections;

/**
 * A loan account's detail, for the accountId (text) of its intent: where the loan is from.
 */
public class DAMCardDetailNewActivity extends DAMBaseActivity {

    @Override
    protected void load() {
        String accountId = getIntent().getStringExtra("accountId");
        DAMRemoteClient.getLoan(Long.parseLong(accountId == null ? "0" : accountId), new Response.Listener<SllManualLoan>() {
            @Override
            public void onResponse(SllManualLoan response) {
                show(response.getLoanDetail() == null ? null : Collections.singletonList(response.getLoanDetail().getSource()));
            }
        }, showError(), false);
    }
}
