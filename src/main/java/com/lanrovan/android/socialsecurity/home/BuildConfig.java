package com.lanrovan.android.socialsecurity.home;

public final class BuildConfig {
}
