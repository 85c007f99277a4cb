package com.lanrovan.android.sdkdebtassetmanager.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lanrovan.android.sdkdebtassetmanager.app.base.DAMIActivityContext;
import com.lanrovan.android.sdkdebtassetmanager.app.fragment.HasCardFragment;

/**
 * The debt manager's home page: the home fragment with the user's cards and loans.
 */
public class DAMMainDebtActivity extends FragmentActivity implements DAMIActivityContext {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HasCardFragment()).commit();
        }
    }

    @Override
    public boolean isPageFinished() {
        return isFinishing();
    }
}
