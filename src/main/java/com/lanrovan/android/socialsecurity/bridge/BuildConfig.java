package com.lanrovan.android.socialsecurity.bridge;

public final class BuildConfig {
}
