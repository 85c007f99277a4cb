package com.lanrovan.android.sdkdebtassetmanager.app.activity;

import com.android.volley.Response;
import com.lanrovan.android.sdkdebtassetmanager.app.base.DAMBaseActivity;
import com.lanrovan.android.sdkdebtassetmanager.remote.DAMRemoteClient;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrovan.android.sdkdebtassetmanager.entity.list.ListNewBankInfoBean;

/**
 * The banks and their service phones; a bank opens its contact detail.
 */
public class DAMBankContactActivity extends DAMBaseActivity {

    @Override
    protected void load() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DAMBankContactActivity.this, DAMBankContactDetailActivity.class);
                intent.putExtra("bankId", ((ListNewBankInfoBean.NewBankInfoBean) parent.getItemAtPosition(position)).getBankId());
                startActivity(intent);
            }
        });
        DAMRemoteClient.getBankList(new Response.Listener<ListNewBankInfoBean>() {
            @Override
            public void onResponse(ListNewBankInfoBean response) {
                show(response.getList());
            }
        }, showError());
    }
}
