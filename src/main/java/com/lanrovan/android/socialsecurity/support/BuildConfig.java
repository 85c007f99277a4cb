package com.lanrovan.android.socialsecurity.support;

public final class BuildConfig {
}
