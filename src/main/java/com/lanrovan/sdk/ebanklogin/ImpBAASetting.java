package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;
import android.content.Context;

/**
 * What the host may set for the e-bank login (BAASDK.setSetting): whether only credit card
 * accesses are offered, how long a finished import keeps a new one off, and the hooks it hears
 * the login's results on. BAASettingWrap answers for a host that sets none.
 */
public interface ImpBAASetting {

    /** Only the credit card accesses of a bank are offered. */
    boolean isEnabled();

    void startBankParse(Context context, String bindId);

    /** Seconds after a finished import in which the entry is not imported again. */
    int getTimeoutSeconds();

    /** An entry's import finished; its quiet time starts. */
    void onTimeout(long bindId);

    void onMessage(String url);

    /** Opens the host's screen for the bank or entry id. */
    void startActivityWithId(Activity context, long bindId);

    /** A login gave this entry. */
    void onEntryResult(long bindId);

    /** The entry's login or import was cancelled. */
    void clearEntry(String entryId);
}
