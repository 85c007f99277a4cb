package com.lanrovan.android.socialsecurity.easyloansdk;

/**
 * Automatic generated. DO NOT modify it
 */
public final class BuildConfig {
}
