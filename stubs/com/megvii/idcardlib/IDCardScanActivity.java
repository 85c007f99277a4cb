package com.megvii.idcardlib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Megvii ID-card scan screen (com.megvii.idcardlib, served by no registry; a
 * camera recogniser that is not rebuilt). It finishes at once with no result.
 */
public class IDCardScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
