/*
 * Process-wide holder for one SllListener and one SllChooseLoanListener, created eagerly in a
 * static initializer and reached only through getInstance, since the constructor is private.
 */
package com.lanrovan.android.sdkloanlogin.listener;

public final class SllObserver {
    private static final SllObserver instance;
    private SllListener listener;
    private SllChooseLoanListener chooseLoanListener;

    static {
        instance = new SllObserver();
    }

    public static SllObserver getInstance() {
        return instance;
    }

    private SllObserver() {
    }

    /**
     * Returns null until setListener has been called, and each setter replaces the previous
     * listener.
     */
    public SllListener getListener() {
        return listener;
    }

    public SllChooseLoanListener getChooseLoanListener() {
        return chooseLoanListener;
    }

    public void setListener(SllListener listener) {
        this.listener = listener;
    }

    public void setChooseLoanListener(SllChooseLoanListener listener) {
        chooseLoanListener = listener;
    }
}
