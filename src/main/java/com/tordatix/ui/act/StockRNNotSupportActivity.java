/*
 * An activity that shows the not-supported tip layout and sets the title 温馨提示 when its base class
 * supplies a title bar.
 */
package com.tordatix.ui.act;

import android.os.Bundle;

import com.tordatix.R;
import com.lanrovan.lib.extension.app.activity.BaseActivity;

/**
 * 不支持
 */

public class StockRNNotSupportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stkrn_act_not_support_tip);
        // getTitleBar may return null, so the title is set only when a bar exists.
        if (getTitleBar() != null) {
            getTitleBar().setTitle("温馨提示");
        }
    }
}
