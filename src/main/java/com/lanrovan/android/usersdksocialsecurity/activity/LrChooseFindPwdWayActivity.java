/*
 * Menu screen offering password recovery by phone or by email, each launched for a result. When
 * either recovery screen returns RESULT_OK this screen finishes as well, so a completed recovery
 * closes the whole chain.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.usersdksocialsecurity.R;

@PageName(value = "LrChooseFindPwdWayActivity")
public class LrChooseFindPwdWayActivity extends LrBaseActivity {

    private static final int RC_BY_PHONE = 100;
    private static final int RC_BY_EMAIL = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_choose_find_pwd_way);
        initUI();
    }

    private void initUI(){
        // Setting the disableMail extra to true hides the email option; the default of false keeps
        // both choices.
        boolean disableMail = getIntent().getBooleanExtra("disableMail", false);
        if (disableMail) {
            findViewById(R.id.findByEmailLayout).setVisibility(View.GONE);
        }
        findViewById(R.id.findByPhoneLayout).setOnClickListener(this);
        findViewById(R.id.findByEmailLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.findByPhoneLayout == vId) {
            Intent tIntent = new Intent(this, LrFindPwdByPhoneActivity.class);
            startActivityForResult(tIntent, RC_BY_PHONE);
        }
        else if(R.id.findByEmailLayout == vId) {
            Intent tIntent = new Intent(this, LrFindPwdByEmailActivity.class);
            startActivityForResult(tIntent, RC_BY_EMAIL);
        }
        // Unlike the sibling screens, this one runs the base handler after every click, including
        // the two handled above.
        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled recovery, leaves this menu open for another
        // choice.
        if (RESULT_OK == resultCode && (RC_BY_PHONE == requestCode || RC_BY_EMAIL == requestCode)) {
            finish();
        }
    }
}
