package com.lanrovan.android.miragetank;

/**
 * Which built-in server the status request goes to when no custom URL is set.
 */
public enum MirageTankDomainOption {
    Release(0),
    Debug(1),
    Outside(2);

    private final int value;

    MirageTankDomainOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
