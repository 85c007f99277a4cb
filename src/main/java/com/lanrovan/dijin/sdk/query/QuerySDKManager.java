/*
 * Holds process-wide setup for the fund query module as a lazily created singleton. init stores
 * the application and host helpers, then registers a pigeon. From then on, each run of
 * ProvidentFundAccountChangePigeon becomes an EventBus broadcast that any subscriber can react to.
 */
package com.lanrovan.dijin.sdk.query;

import android.app.Activity;
import android.app.Application;

import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理通过WaxDim进行的初始化操作
 */
public class QuerySDKManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile QuerySDKManager sharedInstance;

    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;

    private QuerySDKManager() {
    }

    public static QuerySDKManager getInstance() {
        //Double check locking pattern
        if (sharedInstance == null) {
            synchronized (QuerySDKManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new QuerySDKManager();
                }
            }
        }

        return sharedInstance;
    }

    /**
     * Each call overwrites the stored references and registers the pigeon again.
     */
    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;

        registerFundAccountPigeon();
    }

    // 公积金账户变化时通过EventBus广播事件
    private void registerFundAccountPigeon(){
        PigeonManager.getInstance().register("ProvidentFundAccountChangePigeon", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                BaseEvent event = new BaseEvent("event_fund_account_change", null);
                EventBus.getDefault().post(event);
            }
        });
    }
}
