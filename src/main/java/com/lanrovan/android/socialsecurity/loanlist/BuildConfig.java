package com.lanrovan.android.socialsecurity.loanlist;

public final class BuildConfig {
}
