package com.lanrovan.android.billimport.listener.page;

/**
 * The choices of the bill import screen.
 */
public interface ImportClickListener {

    /** @param email a mailbox or mail service to start with, or "" */
    void onEmailImportClick(String email);

    void onEmailClick(String email);

    void onManualImportClick();

    void onImportClick(long bankId);

    void onOtherImportClick();
}
