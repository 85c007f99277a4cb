package com.lanrovan.android.sdkemaillogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.adapter.ErMailBrandAdapter;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;
import com.lanrovan.lib.common.utils.StrUtils;

/**
 * Chooses the mail service of a new mailbox, then opens its login; an emailType extra ("qq")
 * opens that service's login at once. The login's result goes back unchanged.
 */
public class ErMailBrandActivity extends ErBaseActivity implements AdapterView.OnItemClickListener {

    private ErMailBrandAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.er_activity_mail_brand);
        View actionbar = findViewById(R.id.rlActionBar);
        ((TextView) actionbar.findViewById(R.id.tvTitle)).setText(R.string.er_title_choose_email);
        actionbar.findViewById(R.id.ivRightNew).setVisibility(View.GONE);
        actionbar.findViewById(R.id.ivLiftItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new ErMailBrandAdapter(this, ErEmailRefreshUtils.getSupportEmails());
        ListView listView = (ListView) findViewById(R.id.er_brand_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        String type = getIntent().getStringExtra("emailType");
        if (savedInstanceState == null && !StrUtils.isEmpty(type)) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i).getMailSuffix().contains(type)) {
                    openLogin(adapter.getItem(i));
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openLogin(adapter.getItem(position));
    }

    private void openLogin(ErSupportEmail email) {
        Intent intent = new Intent(this, ErNewMailAddActivity.class);
        intent.putExtra("email_name", email.getMailAccount());
        intent.putExtra("is_from_list", true);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            setResult(resultCode, data);
            finish();
        }
    }
}
