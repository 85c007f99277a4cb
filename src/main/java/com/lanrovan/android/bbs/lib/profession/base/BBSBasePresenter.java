package com.lanrovan.android.bbs.lib.profession.base;

/**
 * The presenter half of a forum screen; start() runs once its view is set.
 */
public interface BBSBasePresenter {
    void start();
}
