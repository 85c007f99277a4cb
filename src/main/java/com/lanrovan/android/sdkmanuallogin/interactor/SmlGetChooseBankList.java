package com.lanrovan.android.sdkmanuallogin.interactor;

import com.lanrovan.android.sdkmanuallogin.SmlSubscriber;
import com.lanrovan.android.sdkmanuallogin.remote.SmlRemoteClient;

import rx.Subscription;

/**
 * Fetches the banks manual cards can belong to.
 */
public class SmlGetChooseBankList {

    public Subscription execute(SmlSubscriber subscriber) {
        return SmlRemoteClient.getBankList().subscribe(subscriber);
    }
}
