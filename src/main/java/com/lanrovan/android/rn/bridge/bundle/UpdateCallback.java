package com.lanrovan.android.rn.bridge.bundle;

import com.lanrovan.android.rn.bridge.vo.WaxBundle;

import java.util.List;

/**
 * Told the result of a check for newer bundles.
 */
public interface UpdateCallback {

    /**
     * @param bundles the bundles newer than those in use; empty when all are current
     */
    void onUpdate(List<WaxBundle> bundles);

    void onFailed(Throwable throwable);
}
