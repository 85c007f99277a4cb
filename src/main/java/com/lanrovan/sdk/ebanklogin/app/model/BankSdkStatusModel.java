package com.lanrovan.sdk.ebanklogin.app.model;

import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.ebanklogin.app.activity.BankSdkStatusActivity;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;

import java.util.List;

import rx.Observable;

/**
 * The entry whose import the progress screen shows (-1: whichever runs), and the bind loader's
 * streams of its state.
 */
public class BankSdkStatusModel {

    private final BankSdkStatusActivity activity;
    private long entryId = -1;

    public BankSdkStatusModel(BankSdkStatusActivity activity) {
        this.activity = activity;
    }

    public long getEntryId() {
        return entryId;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public Observable<BACNbkLoginActuator> queryActuator(long entryId) {
        return LoadManager.getInstance().pinLoader(BAABindLoader.class).observeEntryId(entryId);
    }

    public Observable<List<BACNbkLoginActuator>> queryActuators() {
        return LoadManager.getInstance().pinLoader(BAABindLoader.class).observeTotalProgress();
    }
}
