package com.lanrovan.sdk.ebanklogin.utils.load;

import com.lanrovan.sdk.bindcommon.protocol.BACResultFilter;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkDetailedEntryListResult;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAABrokerListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAARemoveBrokerAccRequest;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAABrokerListResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAARemoveBrokerAccountResult;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.lanrovan.sdk.ebanklogin.utils.BAAJsonFileCacheUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads the brokers the user can bind: the kept list, or the changes since it merged into it.
 */
public class BAABrokerLoadUtils {

    private static final String BROKER_LIST_KEY = "BAABrokerListResult";

    public static Observable<List<BAABroker>> loadBrokerList(final boolean force) {
        return BAAJsonFileCacheUtil.readCache(BAABrokerListResult.Data.class, BROKER_LIST_KEY)
                .flatMap(new Func1<BAABrokerListResult.Data, Observable<List<BAABroker>>>() {
                    @Override
                    public Observable<List<BAABroker>> call(final BAABrokerListResult.Data cached) {
                        if (cached != null && !force) {
                            return Observable.just(cached.brokers);
                        }
                        BAABrokerListRequest request = new BAABrokerListRequest();
                        request.lastModifyTime = cached == null ? 0 : cached.lastModTime;
                        return BAASDK.getRemoteClient().listBrokers(request)
                                .flatMap(new Func1<BAABrokerListResult, Observable<BAABrokerListResult>>() {
                                    @Override
                                    public Observable<BAABrokerListResult> call(BAABrokerListResult result) {
                                        return BACResultFilter.filterResultWithData(result);
                                    }
                                })
                                .map(new Func1<BAABrokerListResult, List<BAABroker>>() {
                                    @Override
                                    public List<BAABroker> call(BAABrokerListResult result) {
                                        BAABrokerListResult.Data data = result.getData();
                                        data.mergeCache(cached == null ? null : cached.brokers);
                                        BAAJsonFileCacheUtil.saveCache(data, BROKER_LIST_KEY);
                                        return data.brokers;
                                    }
                                });
                    }
                });
    }

    /**
     * Removes the broker account, then emits the accounts left.
     */
    public static Observable<BACNbkDetailedEntryListResult.Data> deleteBrokerAccount(long accountId) {
        BAARemoveBrokerAccRequest request = new BAARemoveBrokerAccRequest();
        request.accountId = accountId;
        return BAASDK.getRemoteClient().removeBrokerAccount(request)
                .flatMap(new Func1<BAARemoveBrokerAccountResult, Observable<BAARemoveBrokerAccountResult>>() {
                    @Override
                    public Observable<BAARemoveBrokerAccountResult> call(BAARemoveBrokerAccountResult result) {
                        return BACResultFilter.filterResult(result);
                    }
                })
                .flatMap(new Func1<BAARemoveBrokerAccountResult, Observable<BACNbkDetailedEntryListResult.Data>>() {
                    @Override
                    public Observable<BACNbkDetailedEntryListResult.Data> call(BAARemoveBrokerAccountResult result) {
                        return BAALoadUtils.loadAccountList(0L);
                    }
                });
    }
}
