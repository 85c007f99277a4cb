package com.lanrovan.android.socialsecurity.quickloansdk;

public final class BuildConfig {
}
