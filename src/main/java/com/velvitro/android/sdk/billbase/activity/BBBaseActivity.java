/*
 * Base activity whose onCreate hides the window title bar, so subclasses may call setContentView
 * only after super.onCreate; requestWindowFeature fails once content is set.
 */
package com.velvitro.android.sdk.billbase.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class BBBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
