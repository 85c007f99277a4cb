/*
 * Hands out notification ids that go 2, 3, up to 999 and then wrap to 1. The method is
 * synchronized, so concurrent callers each get their own value.
 */
package com.lanrovan.socialsecurity.util;

public class NotificationIdCofig {
    private static int mId = 1;

    private NotificationIdCofig() {

    }

    public static synchronized int nextId() {
        mId++;
        mId = mId > 999 ? 1 : mId;
        return mId;
    }
}
