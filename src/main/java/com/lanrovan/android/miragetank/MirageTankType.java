package com.lanrovan.android.miragetank;

/**
 * The state the status request reports as its level: nothing known, pending or finished.
 */
public enum MirageTankType {
    UnKnown(0),
    Pending(1),
    Finished(2);

    private final int value;

    MirageTankType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
