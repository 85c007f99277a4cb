/*
 * Process-wide holder for one IChooseAccountListener. The eagerly created singleton keeps
 * whichever listener was set last, replacing any earlier one, and the getter returns null until a
 * listener is set.
 */
package com.lanrovan.android.usersdksocialsecurity;

public class ChooseAccountObserver {

    private static final ChooseAccountObserver INSTANCE = new ChooseAccountObserver();

    public static ChooseAccountObserver getInstance() {
        return INSTANCE;
    }

    private ChooseAccountObserver() {
    }

    private IChooseAccountListener iChooseAccountListener;

    public IChooseAccountListener getChooseAccountListener() {
        return iChooseAccountListener;
    }

    public void setChooseAccountListener(IChooseAccountListener iChooseAccountListener) {
        this.iChooseAccountListener = iChooseAccountListener;
    }
}
