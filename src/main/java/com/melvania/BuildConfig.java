package com.melvania;

public final class BuildConfig {
}
