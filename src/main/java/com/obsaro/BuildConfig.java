package com.obsaro;

public final class BuildConfig {
}
