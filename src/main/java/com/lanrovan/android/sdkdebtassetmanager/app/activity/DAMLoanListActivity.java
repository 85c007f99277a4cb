package com.lanrovan.android.sdkdebtassetmanager.app.activity;

import com.android.volley.Response;
import com.lanrovan.android.sdkdebtassetmanager.app.base.DAMBaseActivity;
import com.lanrovan.android.sdkdebtassetmanager.remote.DAMRemoteClient;
import com.lanrovan.android.sdkloanlogin.vo.SllLoanGroup;
import com.lanrovan.android.sdkloanlogin.vo.listdata.SllListLoanGroup;

import java.util.ArrayList;

/**
 * The loan institutions a new loan account can be added at.
 */
public class DAMLoanListActivity extends DAMBaseActivity {

    @Override
    protected void load() {
        DAMRemoteClient.getLoanGroupList(new Response.Listener<SllListLoanGroup>() {
            @Override
            public void onResponse(SllListLoanGroup response) {
                ArrayList<String> names = new ArrayList<>();
                if (response.getList() != null) {
                    for (SllLoanGroup group : response.getList()) {
                        names.add(group.getName());
                    }
                }
                show(names);
            }
        }, showError(), false);
    }
}
