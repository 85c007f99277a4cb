package com.google.android.flexbox;

/** Stand-in for flexbox's directions (com.google.android.flexbox, served by no registry); the stand-in lays out rows only. */
public interface FlexDirection {
    int ROW = 0;
}
