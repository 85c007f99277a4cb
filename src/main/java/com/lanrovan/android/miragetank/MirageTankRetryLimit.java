package com.lanrovan.android.miragetank;

/**
 * How many times a timed-out status request is retried.
 */
public enum MirageTankRetryLimit {
    ONE(1),
    TWO(2);

    private final int value;

    MirageTankRetryLimit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
