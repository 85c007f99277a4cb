package com.google.android.flexbox;

/** Stand-in for flexbox's cross-axis alignments (com.google.android.flexbox, served by no registry). */
public interface AlignItems {
    int FLEX_START = 0;
    int CENTER = 2;
}
