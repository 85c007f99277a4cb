package com.lanrovan.dijin.base.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the fund SDKs' screens.
 */
public class BaseActivity extends AppCompatActivity {
}
