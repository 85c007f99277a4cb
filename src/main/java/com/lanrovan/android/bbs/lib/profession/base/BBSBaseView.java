package com.lanrovan.android.bbs.lib.profession.base;

/**
 * The view half of a forum screen, given its presenter before the screen shows.
 */
public interface BBSBaseView<T extends BBSBasePresenter> {
    void setPresenter(T presenter);
}
