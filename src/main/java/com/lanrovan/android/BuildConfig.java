package com.lanrovan.android;

public final class BuildConfig {
}
