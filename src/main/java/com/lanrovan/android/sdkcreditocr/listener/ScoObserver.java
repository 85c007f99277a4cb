package com.lanrovan.android.sdkcreditocr.listener;

/**
 * The listener of the open card photo page; it hears one outcome, then is dropped.
 */
public class ScoObserver {

    private static final ScoObserver instance = new ScoObserver();

    private ScoListener listener;

    public static ScoObserver getInstance() {
        return instance;
    }

    public void setListener(ScoListener listener) {
        this.listener = listener;
    }

    public void notifyRecognized(String result) {
        ScoListener taken = take();
        if (taken != null) {
            taken.onRecognized(result);
        }
    }

    public void notifyCancel() {
        ScoListener taken = take();
        if (taken != null) {
            taken.onCancel();
        }
    }

    private ScoListener take() {
        ScoListener taken = listener;
        listener = null;
        return taken;
    }
}
