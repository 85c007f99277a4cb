package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Megvii liveness screen (com.megvii.livenesslib, served by no registry; a camera
 * face check that is not rebuilt). It finishes at once with no result.
 */
public class LivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
