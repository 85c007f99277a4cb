package com.lanrovan.android.dynamicpoint;

public final class BuildConfig {
}
