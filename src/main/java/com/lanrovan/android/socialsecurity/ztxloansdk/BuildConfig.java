package com.lanrovan.android.socialsecurity.ztxloansdk;

public final class BuildConfig {
}
