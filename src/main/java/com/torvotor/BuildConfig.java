package com.torvotor;

public final class BuildConfig {
}
