package com.lanrovan.android.sdkdebtassetmanager.app.activity;

import com.android.volley.Response;
import com.lanrovan.android.sdkdebtassetmanager.app.base.DAMBaseActivity;
import com.lanrovan.android.sdkdebtassetmanager.remote.DAMRemoteClient;
import com.lanrovan.android.sdkdebtassetmanager.entity.list.ListNewBankInfoBean;

import java.util.ArrayList;

/**
 * The contact of the bank whose bankId (text) its intent holds.
 */
public class DAMBankContactDetailActivity extends DAMBaseActivity {

    @Override
    protected void load() {
        final String bankId = getIntent().getStringExtra("bankId");
        DAMRemoteClient.getBankList(new Response.Listener<ListNewBankInfoBean>() {
            @Override
            public void onResponse(ListNewBankInfoBean response) {
                ArrayList<ListNewBankInfoBean.NewBankInfoBean> banks = new ArrayList<>();
                if (response.getList() != null) {
                    for (ListNewBankInfoBean.NewBankInfoBean bank : response.getList()) {
                        if (bank.getBankId() != null && bank.getBankId().equals(bankId)) {
                            banks.add(bank);
                        }
                    }
                }
                show(banks);
            }
        }, showError());
    }
}
