package com.lanrovan.android.billimport.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * What the host does for the bill import (BillImportSDKManager's listener): open links and pages
 * of its own, and hear the imports' results.
 */
public abstract class BillImportListener {

    /** Only credit cards are offered for import. */
    public abstract boolean showCreditOnly();

    public abstract void gotoWebview(Context context, String url);

    public abstract void handleUrl(Activity activity, String url);

    /** Seconds an entry rests after a login before it is logged in again. */
    public abstract int loginByEntryRestTime();

    public abstract void onLoginSuc();

    public abstract void onParseSuc(Activity activity, long entryId);

    public abstract void parseFinished(Activity activity, String resultType, String accountId, String result);

    /** The host's page for importing other accounts. */
    public abstract Intent openOtherImport(Activity activity);

    public abstract void gotoEmailFromEbank(Activity activity, long emailId);
}
