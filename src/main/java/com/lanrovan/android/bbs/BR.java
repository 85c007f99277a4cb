package com.lanrovan.android.bbs;

/**
 * Binding variable ids of this module: the first six as DataBinderMapperImpl names them, then the
 * others its bindings set.
 */
public class BR {
    public static final int _all = 0;
    public static final int answerCount = 1;
    public static final int followCount = 2;
    public static final int data = 3;
    public static final int state = 4;
    public static final int isFollowed = 5;
    public static final int submitState = 6;
    public static final int dataBean = 7;
    public static final int answer = 8;
    public static final int commentData = 9;
    public static final int tagItem = 10;
}
