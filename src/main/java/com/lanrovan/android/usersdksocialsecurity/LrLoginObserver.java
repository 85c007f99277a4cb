/*
 * Holds one process-wide login listener slot; PigeonRegisterManager reads it on SMS login success
 * or cancel and then clears it to null.
 */
package com.lanrovan.android.usersdksocialsecurity;

@Deprecated
public final class LrLoginObserver {
    private static final LrLoginObserver instance = new LrLoginObserver();
    private ILoginListener mListener;

    public static LrLoginObserver getInstance() {
        return instance;
    }

    private LrLoginObserver (){}

    public ILoginListener getListener() {
        return mListener;
    }

    public void setListener(ILoginListener listener) {
        mListener = listener;
    }
}
