package com.lanrovan.sdk.ebanklogin.utils.load;

import com.lanrovan.sdk.bindcommon.protocol.BACResultFilter;
import com.lanrovan.sdk.bindcommon.protocol.request.BACCloseAutoSyncRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkEntryDisableRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACCloseAutoSyncResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkDetailedEntryListResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAANbkDetailedEntryListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAABankListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAEntryListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAABanner;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAAGetIsAgreeAlaResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankListResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAEntryListResult;
import com.lanrovan.sdk.ebanklogin.utils.BAAJsonFileCacheUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Loads what the e-bank screens show: the crawler's bank list and the user's entries (kept as
 * JSON files, fetched again when forced or when none is kept), and the bound accounts.
 */
public class BAALoadUtils {

    private static final String BANK_LIST_KEY = "BAABankListResult";
    private static final String ENTRY_LIST_KEY = "BAAEntryListResult";

    /**
     * Fetches the bank list and the user's entries again, for the screens to come.
     */
    public static void loadAll() {
        loadBankList(true).subscribe(new BACSimpleSubscriber<List<BACNbkBank>>());
        loadEntryList(true).subscribe(new BACSimpleSubscriber<List<BACNbkEntry>>());
    }

    private static <T> Observable<T> cachedOrRemote(Class<T> type, String key, boolean force, Observable<T> remote) {
        final Observable<T> saved = remote.doOnNext(save(key));
        if (force) {
            return saved;
        }
        return BAAJsonFileCacheUtil.readCache(type, key).flatMap(new Func1<T, Observable<T>>() {
            @Override
            public Observable<T> call(T cached) {
                return cached == null ? saved : Observable.just(cached);
            }
        });
    }

    private static <T> Action1<T> save(final String key) {
        return new Action1<T>() {
            @Override
            public void call(T result) {
                BAAJsonFileCacheUtil.saveCache(result, key);
            }
        };
    }

    public static Observable<BAABankListResult> loadBankList() {
        return bankListResult(false);
    }

    private static Observable<BAABankListResult> bankListResult(boolean force) {
        return cachedOrRemote(BAABankListResult.class, BANK_LIST_KEY, force,
                BAASDK.getBankRemoteClient().getBankList(new BAABankListRequest()));
    }

    public static Observable<List<BACNbkBank>> loadBankList(boolean force) {
        return bankListResult(force).map(new Func1<BAABankListResult, List<BACNbkBank>>() {
            @Override
            public List<BACNbkBank> call(BAABankListResult result) {
                return result.nbkBanks;
            }
        });
    }

    /**
     * Emits the bank with this id, or null when the list has none.
     */
    public static Observable<BACNbkBank> loadBank(final long bankId) {
        return loadBankList(false).map(new Func1<List<BACNbkBank>, BACNbkBank>() {
            @Override
            public BACNbkBank call(List<BACNbkBank> banks) {
                if (banks != null) {
                    for (BACNbkBank bank : banks) {
                        if (bank != null && bank.bankId == bankId) {
                            return bank;
                        }
                    }
                }
                return null;
            }
        });
    }

    public static Observable<List<BACNbkEntry>> loadEntryList(boolean force) {
        return cachedOrRemote(BAAEntryListResult.class, ENTRY_LIST_KEY, force,
                BAASDK.getBankRemoteClient().getEntryList(new BAAEntryListRequest()))
                .map(new Func1<BAAEntryListResult, List<BACNbkEntry>>() {
                    @Override
                    public List<BACNbkEntry> call(BAAEntryListResult result) {
                        return result.entries;
                    }
                });
    }

    /**
     * Emits the user's entry with this id, or null when the list does not hold it.
     */
    public static Observable<BACNbkEntry> loadEntry(final long entryId, boolean force) {
        return loadEntryList(force).map(new Func1<List<BACNbkEntry>, BACNbkEntry>() {
            @Override
            public BACNbkEntry call(List<BACNbkEntry> entries) {
                if (entries != null) {
                    for (BACNbkEntry entry : entries) {
                        if (entry != null && entry.mId == entryId) {
                            return entry;
                        }
                    }
                }
                return null;
            }
        });
    }

    private static final Func1<BACNbkDetailedEntryListResult, Observable<BACNbkDetailedEntryListResult.Data>> ACCOUNTS =
            new Func1<BACNbkDetailedEntryListResult, Observable<BACNbkDetailedEntryListResult.Data>>() {
                @Override
                public Observable<BACNbkDetailedEntryListResult.Data> call(BACNbkDetailedEntryListResult result) {
                    return BACResultFilter.filterResultWithData(result).map(new Func1<BACNbkDetailedEntryListResult, BACNbkDetailedEntryListResult.Data>() {
                        @Override
                        public BACNbkDetailedEntryListResult.Data call(BACNbkDetailedEntryListResult result) {
                            return result.getData();
                        }
                    });
                }
            };

    /**
     * The user's bound bank entries and broker accounts.
     */
    public static Observable<BACNbkDetailedEntryListResult.Data> loadAccountList(long lastUpdateTime) {
        BAANbkDetailedEntryListRequest request = new BAANbkDetailedEntryListRequest();
        request.lastUpdateTime = lastUpdateTime;
        return BAASDK.getRemoteClient().listDetailedEntries(request).flatMap(ACCOUNTS);
    }

    /**
     * Turns the entry's auto sync off, then emits the accounts again.
     */
    public static Observable<BACNbkDetailedEntryListResult.Data> closeAutoSync(long entryId) {
        BACCloseAutoSyncRequest request = new BACCloseAutoSyncRequest();
        request.entryId = entryId;
        return BAASDK.getRemoteClient().closeAutoSync(request)
                .flatMap(new Func1<BACCloseAutoSyncResult, Observable<BACCloseAutoSyncResult>>() {
                    @Override
                    public Observable<BACCloseAutoSyncResult> call(BACCloseAutoSyncResult result) {
                        return BACResultFilter.filterResult(result);
                    }
                })
                .flatMap(new Func1<BACCloseAutoSyncResult, Observable<BACNbkDetailedEntryListResult.Data>>() {
                    @Override
                    public Observable<BACNbkDetailedEntryListResult.Data> call(BACCloseAutoSyncResult result) {
                        return loadAccountList(0L);
                    }
                });
    }

    /**
     * Removes the entry from the bound accounts; the answer is the accounts left.
     */
    public static Observable<BACNbkDetailedEntryListResult.Data> deleteNbkEntry(long entryId) {
        BACNbkEntryDisableRequest request = new BACNbkEntryDisableRequest();
        request.entryId = entryId;
        return BAASDK.getRemoteClient().disableEntry(request).flatMap(ACCOUNTS);
    }

    public static Observable<BAABanner> bannerLoader() {
        return BAASDK.getBankRemoteClient().getBanner();
    }

    public static Observable<BAAGetIsAgreeAlaResult> isAgreeLoader() {
        return BAASDK.getBankRemoteClient().getIsAgreeAla();
    }
}
