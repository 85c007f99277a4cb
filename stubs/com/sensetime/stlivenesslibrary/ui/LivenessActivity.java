package com.sensetime.stlivenesslibrary.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the SenseTime liveness screen (com.sensetime.stlivenesslibrary, served by no
 * registry; a camera face check that is not rebuilt). It finishes at once with no result.
 */
public class LivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
