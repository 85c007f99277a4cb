package com.android.wacai.webview.di.module;

import dagger.Module;

/**
 * The options are built by their own injected constructors; the module provides nothing else.
 */
@Module
public class OptionModule {
}
