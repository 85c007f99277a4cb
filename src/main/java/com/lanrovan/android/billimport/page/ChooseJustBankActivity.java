package com.lanrovan.android.billimport.page;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lanrovan.android.R;
import com.lanrovan.android.sdkmanuallogin.page.SmlChooseJustBankFragment;

/**
 * Chooses the bank of a manual card; the manual card SDK's bank list answers with result 0x105,
 * BANK_NAME and BANK_ID.
 */
public class ChooseJustBankActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bi_activity_fragment);
        if (savedInstanceState == null) {
            SmlChooseJustBankFragment fragment = new SmlChooseJustBankFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("is_from_manual_detail", true);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.bi_fragment_container, fragment).commit();
        }
    }
}
