package com.lanrovan.android.checknewversion;

public final class BuildConfig {}
