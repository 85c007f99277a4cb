package com.lanrovan.android.usersdksocialsecurity.activity;

import android.os.Bundle;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.usersdksocialsecurity.R;

/**
 * Shows only the lr_copyright layout and has no logic of its own.
 */
@PageName(value = "LrCopyRight")
public class LrCopyRight extends LrBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_copyright);
    }
}
