/*
 * Declares what an outside host provides: a request URL, a platform code, the application Context
 * and exception printing. Every member is deprecated.
 */
package com.lanrovan.android.hotpatch;

import android.content.Context;

/**
 * 定义接口，映射自外部的能力。
 */
public interface IBridge {

    @Deprecated
    String getRequestUrl();

    @Deprecated
    int getPlatform();

    @Deprecated
    Context getApplicationContext();

    @Deprecated
    void printException(Throwable throwable);

}
