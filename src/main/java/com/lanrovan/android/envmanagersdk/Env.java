package com.lanrovan.android.envmanagersdk;

/**
 * The environments a host can run against.
 */
public enum Env {
    PRODUCTION,
    TEST
}
