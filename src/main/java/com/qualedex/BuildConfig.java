package com.qualedex;

public final class BuildConfig {
}
