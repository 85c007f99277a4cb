package com.lanrovan.android.socialsecurity.idcardscan;

public final class BuildConfig {
}
