package com.lanrovan.android.socialsecurity.msjrloansdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
