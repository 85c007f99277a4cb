package com.lanrovan.android.socialsecurity.whtloansdk;

public final class BuildConfig {
}
