package com.lanrovan.android.sfpp.listener;

public interface SFSafeCheckListener {
    /**
     * The network may use the checks.
     */
    void doSucDeal();
}
