package com.sensetime.idcard;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the SenseTime ID-card scan screen (com.sensetime.idcard, served by no registry; a
 * camera recogniser that is not rebuilt). It finishes at once with no result, which its callers
 * read as a cancelled scan.
 */
public class IDCardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
