package com.google.android.flexbox;

/** Stand-in for flexbox's wrap values (com.google.android.flexbox, served by no registry). */
public interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}
