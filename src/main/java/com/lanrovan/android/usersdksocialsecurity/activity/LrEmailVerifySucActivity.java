/*
 * Confirms that a recovery email was sent to the address in the E_K_EMAIL extra. Its got-it button
 * returns RESULT_OK, which LrFindPwdByEmailActivity passes up before finishing.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.usersdksocialsecurity.R;

@PageName(value = "LrEmailVerifySucActivity")
public class LrEmailVerifySucActivity extends LrBaseActivity {

    public static final String E_K_EMAIL = "extra-key-email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_email_verify_suc);
        initUI();
    }

    private void initUI() {
        String email = getIntent().getStringExtra(E_K_EMAIL);
        // A missing extra becomes an empty string, so the formatted message never shows the word
        // null.
        if (email == null) {
            email = "";
        }
        TextView tvEmailSent = (TextView) findViewById(R.id.tvEmailSent);
        tvEmailSent.setText(getString(R.string.lr_email_sent, email));
        findViewById(R.id.tvGotIt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.tvGotIt == vId) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onClick(v);
        }
    }
}
