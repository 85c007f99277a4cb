/*
 * Null-safe emptiness checks for lists: a null list and a zero-size list both count as empty, and
 * isEmpty is just the negation of isNotEmpty.
 */
package com.finance.shelf.util;

import java.util.List;

/**
 * 判断集合是否为空
 */

public class Preconditions {
    public static <T extends List> boolean isNotEmpty(T t) {
        return t != null && !t.isEmpty();
    }

    public static <T extends List> boolean isEmpty(T t) {
        return !isNotEmpty(t);
    }
}
