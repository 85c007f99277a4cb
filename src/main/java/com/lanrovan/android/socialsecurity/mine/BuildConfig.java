package com.lanrovan.android.socialsecurity.mine;

public final class BuildConfig {
}
