package com.lanrovan.android.socialsecurity.gesturepassword;

public final class BuildConfig {
}
