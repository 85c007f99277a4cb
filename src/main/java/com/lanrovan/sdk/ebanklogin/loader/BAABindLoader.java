package com.lanrovan.sdk.ebanklogin.loader;

import android.support.v4.util.LongSparseArray;

import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.loader.ILoader;
import com.lanrovan.lib.extension.remote.SimpleThrowable;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkImportProgress;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.bindcommon.utils.BACIdentificationUtil;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.bindcommon.vo.BACExecutorStatus;
import com.lanrovan.sdk.bindcommon.vo.BACImportExecutorResult;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerification;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerificationImg;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerificationText;
import com.lanrovan.sdk.bindcommon.vo.BACNbkBriefEntryInfo;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.bindcommon.vo.BACNbkStatus;
import com.lanrovan.sdk.bindcommon.vo.BACNormalExecutorResult;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.helper.BAACacheHelper;
import com.lanrovan.sdk.ebanklogin.helper.BAANbkEntryCheckHelper;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAImportProgressRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginByEntryRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginStatusRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginSubmitCaptchaRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAPublicKeyRequest;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAImportProgressResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAALoginStatusResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAPublicKeyResult;
import com.lanrovan.sdk.ebanklogin.protocol.vo.bank.BAABankEncryptInfo;
import com.lanrovan.sdk.ebanklogin.utils.BAAACache;
import com.lanrovan.sdk.ebanklogin.utils.BAAACacheKey;
import com.lanrovan.sdk.ebanklogin.utils.BAALoginError;
import com.lanrovan.sdk.ebanklogin.utils.BAANbkInputTypeInfoHelper;
import com.lanrovan.sdk.ebanklogin.utils.CipherUtil;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;
import com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

public class BAABindLoader implements ILoader {
    // 1: an interrupted login can be resumed, 2: an interrupted import can be resumed
    private static int resumeState = 0;
    /**
     * Handle of the running doImportLoop subscription. While it is non-null, noticeImportLoop does
     * not start a second import loop. It is set back to null when that loop completes or errors,
     * and it is unsubscribed once nothing is left to poll.
     */
    private Subscription importSubscription;
    /**
     * Handle of the running doProgressUpdate subscription, managed the same way as
     * importSubscription. Null means the one-second progress loop is not running and may be
     * started by the next noticeImportLoop call.
     */
    private Subscription progressSubscription;
    /**
     * Lowers isEnd so that pollLoginStatus, doImportLoop and doProgressUpdate may run again. After
     * reset has been called, this must run before any new login, because each of those loops
     * checks isEnd and quits while it is true.
     */
    public void clearStatus() {
        isEnd = false;
        BAAStatusWarehouse.getInstance();
    }
    /**
     * Stores a caller's subscription under an entry id. A null subscription is ignored, and a
     * second put for the same id replaces the first without unsubscribing it.
     */
    public void putSubscription(long entryid, Subscription subs){
        if (subs==null)return;
        if (subscriptionsByEntryId==null)subscriptionsByEntryId = new HashMap<>();
        subscriptionsByEntryId.put(entryid,subs);
    }
    /**
     * Returns the subscription stored for the entry id, or null when there is none or the map does
     * not exist.
     */
    public Subscription getSubscription(long entryid){
        if (subscriptionsByEntryId==null)return null;
        return subscriptionsByEntryId.get(entryid);
    }
    /**
     * Removes and returns the stored subscription, or null. It does not unsubscribe it, so ending
     * the subscription is up to the caller.
     */
    public Subscription removeSubscription(long entryid){
        if (subscriptionsByEntryId==null)return null;
        return subscriptionsByEntryId.remove(entryid);
    }

    /**
     * Result of one import-progress round, handed to updateImport. actuators holds the old
     * snapshots to take out of the shared list, newActuators holds the updated states to insert
     * and broadcast, and removed holds the brief entries to drop from entries. Any field may be
     * null. resumeImport and the error path of handleImportProgress put the same list into both
     * actuators and newActuators, so each element replaces itself.
     */
    private static class ImportData {
        List<BACNbkLoginActuator> actuators;
        List<BACNbkLoginActuator> newActuators;
        List<BACNbkBriefEntryInfo> removed;
    }

    /**
     * Shared list of live sessions, mutated by updateActuator, updateImport, doImportLoop and
     * doProgressUpdate on the main thread. A replaced element is removed by equals and the new one
     * is appended, so the most recently updated session sits at the end. findActuator returns the
     * first match in this order.
     */
    private final List<BACNbkLoginActuator> actuators = new ArrayList<>();
    /**
     * Raised when a pass empties a list that was non-empty before it. doProgressUpdate then sends
     * total observers one more list, even an empty one, and recomputes the flag.
     */
    private boolean allFinished = false;

    /**
     * Brief entry records whose import progress is queried even without an actuator. doImportLoop
     * sends their ids, and updateImport drops them after each reply. The field is package-private:
     * this class only reads, copies, removes and clears it, never adds to it.
     */
    final List<BACNbkBriefEntryInfo> entries = new ArrayList<>();
    /**
     * Observers registered by observeEntryId, keyed by entry id. A key is deleted when its last
     * observer leaves, so a lookup can return null for an id nobody watches.
     */
    private final LongSparseArray<List<Subscriber<? super BACNbkLoginActuator>>> entryIdSubscribers = new LongSparseArray<>();
    /**
     * Observers registered by observeActuatorId, keyed by the actuator's UUID. Empty lists are
     * deleted in the same way as for entry ids.
     */
    private final HashMap<UUID, List<Subscriber<? super BACNbkLoginActuator>>> actuatorIdSubscribers = new HashMap<>();

    /**
     * Observers of the whole session list, registered by observeTotalProgress. doProgressUpdate
     * builds the full list only while this is non-empty, and its loop ends once it is empty.
     */
    private final ArrayList<Subscriber<? super List<BACNbkLoginActuator>>> totalSubscribers = new ArrayList<>();
    /**
     * Caller-owned subscriptions keyed by entry id, filled and read only through putSubscription,
     * getSubscription and removeSubscription.
     */
    private HashMap<Long, Subscription> subscriptionsByEntryId = new HashMap<>();
    private Subscription loginSubscription = null;
    private Subscription statusSubscription = null;

    /**
     * Returns an observable that registers its subscriber for one entry id on the first request
     * call. It first replays every current actuator with that entry id, then adds the subscriber
     * so that later changes arrive from updateActuator, updateImport and doProgressUpdate.
     * Unsubscribing removes it again. Both paths call noticeImportLoop so the loops start or stop
     * to match. The stream never completes on its own, and abandoned sessions are delivered as
     * null.
     */
    public Observable<BACNbkLoginActuator> observeEntryId(final long entryId) {
        return Observable.create(new Observable.OnSubscribe<BACNbkLoginActuator>() {
            @Override
            public void call(final Subscriber<? super BACNbkLoginActuator> subscriber) {
                subscriber.setProducer(new Producer() {
                    @Override
                    public void request(long n) {
                        Log.e("BAABindLoaderentryId", "asProgress entryId  add");
                        List<Subscriber<? super BACNbkLoginActuator>> subscriberList = entryIdSubscribers.get(entryId);
                        if (subscriberList == null) {
                            subscriberList = new ArrayList<>();
                            entryIdSubscribers.put(entryId, subscriberList);
                        }
                        // request can be called more than once for one subscriber. This guard
                        // limits replay and registration to the first call, so the subscriber is
                        // never listed twice or sent the replay twice.
                        if (subscriberList.contains(subscriber)) {
                            return;
                        }
                        // The replay comes before registration, so a subscriber that arrives after
                        // a login started still sees the current state even if no further update
                        // happens.
                        for (BACNbkLoginActuator actuator : actuators) {
                            if (actuator != null && actuator.getEntryId() != null && actuator.getEntryId() == entryId) {
                                Log.debug("BAABindLoaderentryId", "======asProgress send entryId" + actuator.toString());
                                subscriber.onNext(actuator);
                            }
                        }
                        subscriberList.add(subscriber);
                        noticeImportLoop();
                    }
                });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        Log.e("BAABindLoaderentryId", "asProgress entryId  remove");
                        List<Subscriber<? super BACNbkLoginActuator>> subscriberList = entryIdSubscribers.get(entryId);
                        if (subscriberList == null) {
                            return;
                        }
                        subscriberList.remove(subscriber);
                        // An empty list is deleted, so the sparse array's size counts only ids
                        // that have observers. doProgressUpdate tests that size before looking
                        // anything up.
                        if (subscriberList.size() <= 0) {
                            entryIdSubscribers.remove(entryId);
                        }
                        noticeImportLoop();
                    }
                }));
            }
        });
    }

    /**
     * Same registration scheme as observeEntryId, but keyed by the actuator UUID that the login
     * methods return. This is how a caller follows one specific login attempt, including a
     * loginByAccount session whose entry id is not known until the login succeeds.
     */
    public Observable<BACNbkLoginActuator> observeActuatorId(final UUID actuatorId) {
        return Observable.create(new Observable.OnSubscribe<BACNbkLoginActuator>() {
            @Override
            public void call(final Subscriber<? super BACNbkLoginActuator> subscriber) {
                subscriber.setProducer(new Producer() {
                    @Override
                    public void request(long n) {
                        Log.e("BAABindLoaderentryId", "asProgress actuatorId  add");
                        List<Subscriber<? super BACNbkLoginActuator>> subscriberList = actuatorIdSubscribers.get(actuatorId);
                        if (subscriberList == null) {
                            subscriberList = new ArrayList<>();
                            actuatorIdSubscribers.put(actuatorId, subscriberList);
                        }
                        if (subscriberList.contains(subscriber)) {
                            return;
                        }
                        for (BACNbkLoginActuator actuator : actuators) {
                            if (actuator != null && actuator.getId() == actuatorId) {
                                Log.debug("BAABindLoaderentryId", "======asProgress send actuatorId" + actuator.toString());
                                subscriber.onNext(actuator);
                            }
                        }
                        subscriberList.add(subscriber);
                        noticeImportLoop();
                    }
                });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        Log.e("BAABindLoaderentryId", "asProgress actuatorId  remove");
                        List<Subscriber<? super BACNbkLoginActuator>> subscriberList = actuatorIdSubscribers.get(actuatorId);
                        if (subscriberList == null) {
                            return;
                        }
                        subscriberList.remove(subscriber);
                        if (subscriberList.size() <= 0) {
                            actuatorIdSubscribers.remove(actuatorId);
                        }
                        noticeImportLoop();
                    }
                }));
            }
        });
    }

    /**
     * Registers a whole-list observer on the first request. There is no replay: the observer only
     * receives lists from doProgressUpdate, which runs each second while the loops are active.
     * Registering and unregistering both call noticeImportLoop, so the progress loop can start for
     * this observer.
     */
    public Observable<List<BACNbkLoginActuator>> observeTotalProgress() {
        return Observable.create(new Observable.OnSubscribe<List<BACNbkLoginActuator>>() {
            @Override
            public void call(final Subscriber<? super List<BACNbkLoginActuator>> subscriber) {
                subscriber.setProducer(new Producer() {
                    @Override
                    public void request(long n) {
                        if (totalSubscribers.contains(subscriber)) {
                            return;
                        }
                        totalSubscribers.add(subscriber);
                        // noticeImportLoop does its work at call time and returns an empty
                        // observable, so this subscribe just consumes that empty stream.
                        noticeImportLoop().subscribe(new BACSimpleSubscriber<Void>());
                    }
                });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        totalSubscribers.remove(subscriber);
                        noticeImportLoop().subscribe(new BACSimpleSubscriber<Void>());
                    }
                }));
            }
        });
    }

    /**
     * Starts a login by account name and password, and returns the observable for the new
     * actuator's UUID. The chain is subscribed here rather than by the caller. updateActuator
     * stores the first state, encryptPassword fetches a server key and encrypts, handleLoginStatus
     * maps the login reply on a copy, the copy is stored, and then pollLoginStatus takes over.
     * Errors anywhere in the chain end in BACSimpleSubscriber, so callers see progress only
     * through the returned observable.
     */
    public Observable<BACNbkLoginActuator> loginByAccount(int tag, String userID, final String userName,
                                                          final String password, final boolean isSaveIdPw, final long bankID, final String bankName, final boolean loanSearch,
                                                          String accSelect,String ecodeUrl, final long simpleAccountId, final String loanProductCode) {
        final BACNbkLoginActuator actuator = new BACNbkLoginActuator(ecodeUrl);
        actuator.setAccountName(userName);
        actuator.setBank(bankID, bankName);
        BACExecutorStatus<BACNormalExecutorResult> thinkSt = new BACExecutorStatus<>(BACNbkStatus.Login,
                new BACNormalExecutorResult("正在建立安全连接..."));

        actuator.setLastExecutorStatus(thinkSt);

        final BAALoginRequest request = new BAALoginRequest();
        request.accType = tag;
        request.bankId = bankID;
        request.entryName = userName;
        // Left null until encryptPassword emits. The flatMap below fills password and publicKeyId
        // just before the request is sent.
        request.password = null;
        request.isSavePwd = isSaveIdPw;
        request.identification = BACIdentificationUtil.createIdentificationInfo();
        request.isCreditCard = loanSearch;
        request.simpleAccountId = simpleAccountId;
        request.loanProductCode = loanProductCode;
        // accessName is set only for a non-empty userID; otherwise the request keeps its default
        // value.
        if (!StrUtils.isEmpty(userID)) {
            request.accessName = userID;
        }
        request.select = accSelect;
        updateActuator(actuator).flatMap(new Func1<Void, Observable<BACNbkLoginActuator>>() {
            @Override
            public Observable<BACNbkLoginActuator> call(Void t) {
                // handleLoginStatus mutates a copy, so the stored actuator changes only when that
                // copy passes through updateActuator. With an empty password, encryptPassword
                // emits no ciphertext and the fixed key id, and nullToEmpty then sends an empty
                // password string.
                return handleLoginStatus(actuator.copy(), BAABindLoader.encryptPassword(true, password).flatMap(new Func1<BAABankEncryptInfo, Observable<BAALoginStatusResult>>() {
                    @Override
                    public Observable<BAALoginStatusResult> call(BAABankEncryptInfo passwordEncryptInfo) {
                        request.password = StrUtils.nullToEmpty(passwordEncryptInfo.encryptPsw);
                        request.publicKeyId = passwordEncryptInfo.publicId;
                        if (Log.debug) {
                            Log.e("BAABindLoader", "month.encryptFinish  agr=" + actuator.toString());
                        }
                        return BAASDK.getBankRemoteClient().login(request);
                    }
                }));
            }
        }).flatMap(new Func1<BACNbkLoginActuator, Observable<Void>>() {
            @Override
            public Observable<Void> call(final BACNbkLoginActuator updateActuator) {
                return updateActuator(updateActuator).map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void x) {
                        // Polling starts only after the new status is stored, so that
                        // checkLoginLoop judges the reply's status. A copy is passed so that the
                        // poll's later mutations do not alias the element held in the list.
                        pollLoginStatus(updateActuator.copy());
                        return null;
                    }
                });
            }
        }).subscribe(new BACSimpleSubscriber<Void>());

        // Because observeActuatorId replays the stored state, a subscriber that arrives after the
        // chain above has already stored the first state still receives it.
        return observeActuatorId(actuator.getId());
    }

    /**
     * Logs in again for an already bound entry using its saved password. It errors with
     * IS_BIND_DOING when the entry is busy, or IS_AVOID_REFRESH when BAACacheHelper reports the
     * entry as fresh. Otherwise it writes status 881, loads the entry, and then either starts
     * loginByEntry and emits one null item, or writes status 885 or 889 with a message and errors
     * with the matching BAALoginError. On success the returned observable emits but never
     * completes.
     */
    public Observable<Void> checkAndBind(final long entryId, final Subscriber<BACNbkLoginActuator> bindSubscriber,
                                         final String mEcodeUrl) {

        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> finalSubScription) {
                // isBinding is true when a non-abandoned actuator exists for the id or when the
                // warehouse still holds a valid status for it. Either way a second login is
                // refused.
                if (isBinding(entryId) == true) {
                    finalSubScription.onError(new BAALoginError(BAALoginError.TYPE.IS_BIND_DOING, "该卡已经在导入网银了"));
                    return;
                }

                // Refused when the entry counts as fresh, which applies once clearEntryCache has
                // recorded a finished import for this id.
                if (BAACacheHelper.isFreshFor(entryId)) {
                    finalSubScription.onError(new BAALoginError(BAALoginError.TYPE.IS_AVOID_REFRESH, "账单已更新"));
                    return;
                }

                // Written before the asynchronous load, so the warehouse shows activity for the
                // entry while the lookup runs.
                BAAStatusWarehouse.getInstance().setStatus(String.valueOf(entryId), 881);

                BAALoadUtils.loadEntry(entryId, false).subscribe(new Subscriber<BACNbkEntry>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(entryId), 885);
                        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(entryId),"您之前使用的登录方式已不被支持，请重新登录网银");
                        finalSubScription.onError(new BAALoginError(BAALoginError.TYPE.IS_NO_ENTRY, "您之前使用的登录方式已不被支持，请重新登录网银", 0L, entryId));
                    }

                    @Override
                    public void onNext(BACNbkEntry entries) {

                        if (BAANbkEntryCheckHelper.isEntryAvailable(entries)) {
                            if (BAANbkEntryCheckHelper.hasStoredPassword(entries)) {
                                // Passes a null password, which hasStoredPassword was checked for
                                // just above. encryptPassword then emits no ciphertext and the
                                // request carries an empty password with isSavePwd true.
                                Observable<BACNbkLoginActuator> obs = loginByEntry(
                                        entries.mId,
                                        entries.entryName,
                                        null,
                                        true,
                                        entries.nbkBank.bankId,
                                        entries.nbkBank.bankName,
                                        BAANbkInputTypeInfoHelper.getBankAccess(entries).supportCreditCard, BAANbkInputTypeInfoHelper.getSelectValue(entries), mEcodeUrl);
                                // Without a bindSubscriber the returned observable is never
                                // subscribed. The login still runs, because loginByEntry
                                // subscribes its own chain internally.
                                if (bindSubscriber != null) {
                                    obs.subscribe(bindSubscriber);
                                }
                                finalSubScription.onNext(null);
                            } else {
                                BAAStatusWarehouse.getInstance().setStatus(String.valueOf(entryId), 889);
                                BAAStatusWarehouse.getInstance().setMessage(String.valueOf(entryId),"您之前使用登录网银没有勾选自动登录,请重新登录网银");
                                finalSubScription.onError(new BAALoginError(BAALoginError.TYPE.IS_NO_PSW, "您之前使用登录网银没有勾选自动登录,请重新登录网银",entries.nbkBank != null?entries.nbkBank.bankId:0L,entryId));

                            }
                        } else {

                            BAAStatusWarehouse.getInstance().setStatus(String.valueOf(entryId), 885);
                            BAAStatusWarehouse.getInstance().setMessage(String.valueOf(entryId),"您之前使用的登录方式银行已不支持,请重新登录网银");
                            finalSubScription.onError(new BAALoginError(BAALoginError.TYPE.IS_NO_ACCESS_SUPPORT, "您之前使用的登录方式银行已不支持,请重新登录网银",entries.nbkBank != null?entries.nbkBank.bankId:0L,entryId));
                        }
                    }
                });
            }
        });
    }

    /**
     * Same chain as loginByAccount, except that the request names an existing entry id instead of
     * account credentials. The actuator carries the entry id from the start, so observeEntryId
     * observers see every state. Before any network work it writes warehouse status 882, the
     * refresh time and a start message.
     */
    public Observable<BACNbkLoginActuator> loginByEntry(final long entryId, String userName, final String password, boolean isSaveIdPw,
                                                        long bankID, String bankName, boolean loanSearch, String accSelect, String ecodeUrl) {
        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(entryId), 882);
        BAAStatusWarehouse.getInstance().setRefreshTime(String.valueOf(entryId),System.currentTimeMillis());
        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(entryId),"开始登录");
        final BACNbkLoginActuator actuator = new BACNbkLoginActuator(ecodeUrl);
        actuator.setEntryId(entryId);
        actuator.setAccountName(userName);
        actuator.setBank(bankID, bankName);
        BACExecutorStatus<BACNormalExecutorResult> thinkSt = new BACExecutorStatus<>(BACNbkStatus.Login,
                new BACNormalExecutorResult("正在建立安全连接..."));

        actuator.setLastExecutorStatus(thinkSt);

        // The password, publicKeyId and other fields of this request are filled in the same order
        // as in loginByAccount; the password and key id come from encryptPassword later in the
        // chain.
        final BAALoginByEntryRequest request = new BAALoginByEntryRequest();
        request.entryId = entryId;
        request.password = null;
        request.isSavePwd = isSaveIdPw;
        request.identification = BACIdentificationUtil.createIdentificationInfo();
        request.isCreditCard = loanSearch;
        request.select = accSelect;

        updateActuator(actuator).flatMap(new Func1<Void, Observable<BACNbkLoginActuator>>() {
            @Override
            public Observable<BACNbkLoginActuator> call(Void t) {
                return handleLoginStatus(actuator.copy(), BAABindLoader.encryptPassword(true, password).flatMap(new Func1<BAABankEncryptInfo, Observable<BAALoginStatusResult>>() {
                    @Override
                    public Observable<BAALoginStatusResult> call(BAABankEncryptInfo passwordEncryptInfo) {

                        request.password = StrUtils.nullToEmpty(passwordEncryptInfo.encryptPsw);
                        request.publicKeyId = passwordEncryptInfo.publicId;
                        if (Log.debug) {
                            Log.e("BAABindLoader", "month.encryptFinish  agr=" + actuator.toString());
                        }
                        return BAASDK.getBankRemoteClient().loginByEntry(request);
                    }
                }));
            }
        }).flatMap(new Func1<BACNbkLoginActuator, Observable<Void>>() {
            @Override
            public Observable<Void> call(final BACNbkLoginActuator updateActuator) {
                return updateActuator(updateActuator).map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void x) {
                        pollLoginStatus(updateActuator.copy());
                        return null;
                    }
                });
            }
        }).subscribe(new BACSimpleSubscriber<Void>());

        return observeActuatorId(actuator.getId());
    }

    /**
     * Uses the first actuator with that entry id. When there is none, submitCaptcha returns an
     * empty observable and nothing is sent.
     */
    public Observable<BACNbkLoginActuator> submitCaptchaByEntryId(long entryId, String captcha) {
        return submitCaptcha(findActuator(entryId), captcha);
    }

    /**
     * Sends a captcha answer under the session's task id. The copy is first stored as
     * EstablishingInteractions, so a failed request in handleLoginStatus returns to
     * WaitInteractions when a verification is still known. The reply is mapped, stored, and
     * polling restarts. A null actuator returns an empty observable and changes nothing.
     */
    public Observable<BACNbkLoginActuator> submitCaptcha(BACNbkLoginActuator actuator, String smsCaptcha) {
        if (actuator == null) {
            return Observable.empty();
        }
        final BACNbkLoginActuator copy = actuator.copy();
        copy.setLastExecutorStatus(new BACExecutorStatus<>(BACNbkStatus.EstablishingInteractions,
                new BACNormalExecutorResult("正在提交验证答案...")));
        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 882);
        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"提交验证码");
        final BAALoginSubmitCaptchaRequest mRequest = new BAALoginSubmitCaptchaRequest();
        mRequest.tId = actuator.getTaskId();
        // The answer goes into mobileCaptcha for a text verification and into pictureCaptcha for
        // an image verification. With no verification, or another subtype, neither field is set
        // and the request carries only the task id.
        if (actuator.getLastLoginVerification() != null) {
            if (actuator.getLastLoginVerification() instanceof BACLoginVerificationText) {
                mRequest.mobileCaptcha = smsCaptcha;
            } else if (actuator.getLastLoginVerification() instanceof BACLoginVerificationImg) {
                mRequest.pictureCaptcha = smsCaptcha;
            }
        }
        // The status written above reaches observers before the request goes out, so the UI can
        // show the submitting state.
        updateActuator(copy).flatMap(new Func1<Void, Observable<BACNbkLoginActuator>>() {
            @Override
            public Observable<BACNbkLoginActuator> call(Void aVoid) {
                return handleLoginStatus(copy.copy(), BAASDK.getBankRemoteClient().submitCaptcha(mRequest));
            }
        }).flatMap(new Func1<BACNbkLoginActuator, Observable<Void>>() {
            @Override
            public Observable<Void> call(final BACNbkLoginActuator updateActuator) {
                return updateActuator(updateActuator).map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void x) {
                        pollLoginStatus(updateActuator.copy());
                        return null;
                    }
                });
            }
        }).subscribe(new BACSimpleSubscriber<Void>());

        return observeActuatorId(copy.getId());
    }

    /**
     * Restarts what the last failure marked. resumeState 1 restarts login polling for this entry;
     * 2 resumes every suspended import, whatever entryId is. The static state is reset to 0
     * afterwards, even when nothing was found to resume. The returned observables are dropped
     * here, but each of those methods subscribes its own chain.
     */
    public void resumeInterrupted(long entryId) {
        if (resumeState == 1) {
            resumeLogin(entryId);
        } else if (resumeState == 2) {
            resumeImport();
        }
        resumeState = 0;
    }


    /**
     * Resumes the first actuator with this entry id, or does nothing when there is none.
     */
    private Observable<BACNbkLoginActuator> resumeLogin(long entryId) {
        BACNbkLoginActuator actuator = findActuator(entryId);
        if (actuator == null) {
            return Observable.empty();
        }
        return resumeActuator(actuator);
    }

    /**
     * Stores a copy marked LoginProgress with status 882, then restarts pollLoginStatus on it. The
     * LoginProgress status is what lets checkLoginLoop start the poll again. It returns the UUID
     * observable for following the resumed session.
     */
    public Observable<BACNbkLoginActuator> resumeActuator(BACNbkLoginActuator actuator) {
        if (actuator == null) {
            return Observable.empty();
        }
        final BACNbkLoginActuator copy = actuator.copy();
        copy.setLastExecutorStatus(new BACExecutorStatus<>(BACNbkStatus.LoginProgress,
                new BACNormalExecutorResult("正在恢复...")));
        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 882);
        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"恢复登录");
        updateActuator(copy).map(new Func1<Void, Void>() {
            @Override
            public Void call(Void v) {
                pollLoginStatus(copy.copy());
                return null;
            }
        }).subscribe(new BACSimpleSubscriber<Void>());

        return observeActuatorId(copy.getId());
    }

    /**
     * Collects every actuator whose status is SuspendedImportProgress and switches a copy of each
     * to ImportProgress with status 886. updateImport applies the copies, and the loops are then
     * notified. When nothing is suspended, the source completes without emitting and updateImport
     * is not called. Returns observeTotalProgress for the caller.
     */
    public Observable<List<BACNbkLoginActuator>> resumeImport() {
        Observable.create(new Observable.OnSubscribe<ImportData>() {
            @Override
            public void call(Subscriber<? super ImportData> subscriber) {
                List<BACNbkLoginActuator> resumeActuators = new ArrayList<>();
                for (BACNbkLoginActuator agr : actuators) {
                    if (agr.getLastExecutorStatus() == null) {
                        continue;
                    }
                    if (agr.getLastExecutorStatus().status == BACNbkStatus.SuspendedImportProgress) {
                        BACNbkLoginActuator actuator = agr.copy();
                        actuator.setLastExecutorStatus(new BACExecutorStatus<>(BACNbkStatus.ImportProgress,
                                new BACNormalExecutorResult("正在恢复...")));
                        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 886);
                        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"恢复导入");
                        resumeActuators.add(actuator);
                    }
                }
                if (resumeActuators.size() > 0) {
                    ImportData data = new ImportData();
                    data.actuators = resumeActuators;
                    // The same list goes in as both old and new, so updateImport removes each
                    // original by equals and re-adds its resumed copy.
                    data.newActuators = resumeActuators;
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } else {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<ImportData, Observable<Void>>() {
            @Override
            public Observable<Void> call(ImportData importData) {
                // The source only emits non-null data; this check keeps a null from reaching
                // updateImport.
                if (importData == null) {
                    return Observable.empty();
                }
                return updateImport(importData);
            }
        }).flatMap(new Func1<Void, Observable<Void>>() {
            @Override
            public Observable<Void> call(Void x) {

                return noticeImportLoop();
            }
        }).subscribe(new BACSimpleSubscriber<Void>());
        return observeTotalProgress();
    }

    /**
     * Polls the login status of one session: the first tick comes after 400 ms, then one every
     * 5000 ms, on the main thread. When checkLoginLoop stops returning true, the inner step
     * errors, which ends the interval and its subscription. Example: a 201 reply keeps
     * LoginProgress and polling goes on; a 200 reply sets LoginSuccessful, checkLoginLoop notifies
     * the import loop and returns false, and polling stops.
     */
    private void pollLoginStatus(final BACNbkLoginActuator actuator) {
        if (isEnd == true) {
            return;
        }
        // Checked before the interval starts, so a session that has already failed, succeeded,
        // timed out or is waiting for a captcha never starts a poll.
        if (!checkLoginLoop(actuator.copy())) {
            return;
        }
        // Keeps requests from overlapping: a tick is skipped until the previous reply has been
        // stored and checked.
        final AtomicBoolean isFetching = new AtomicBoolean(false);
        // Mutable holder for the newest actuator state, so each request uses the task id from the
        // last reply rather than the one the poll started with.
        final WrappedData<BACNbkLoginActuator> wrapped = new WrappedData<>(actuator);
        Observable.interval(400L, 5000L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<BACNbkLoginActuator>>() {
                    @Override
                    public Observable<BACNbkLoginActuator> call(Long timer) {
                        if (isFetching.get()) {
                            // skip this tick while the previous query is still running
                            return Observable.empty();
                        }

                        isFetching.set(true);
                        BAALoginStatusRequest mRequest = new BAALoginStatusRequest();
                        mRequest.tId = wrapped.value.getTaskId();
                        // Mapping a copy leaves wrapped.value unchanged until the result comes
                        // back in the next step.
                        return handleLoginStatus(wrapped.value.copy(), BAASDK.getBankRemoteClient().getLoginStatus(mRequest));
                    }
                }).flatMap(new Func1<BACNbkLoginActuator, Observable<Void>>() {
            @Override
            public Observable<Void> call(BACNbkLoginActuator agr) {
                wrapped.value = agr;
                return updateActuator(wrapped.value).flatMap(new Func1<Void, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Void aVoid) {
                        return Observable.create(new Observable.OnSubscribe<Void>() {
                            @Override
                            public void call(Subscriber<? super Void> subscriber) {
                                // isFetching is released only when polling should go on. The error
                                // path leaves it set, and the error ends the interval.
                                if (checkLoginLoop(wrapped.value.copy()) == true && isEnd == false) {
                                    isFetching.set(false);
                                    subscriber.onNext(null);
                                } else {
                                    subscriber.onError(new SimpleThrowable("中断"));
                                }
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
            }
        }).subscribe(new BACSimpleSubscriber<Void>());
    }

    /**
     * Builds one progress request from the distinct entry ids of the actuators being imported and
     * of the pending entries. It maps the reply with handleImportProgress and applies it with
     * updateImport. Example: actuators for entries 7 and 9 plus a pending entry 9 send [7, 9].
     * handleImportProgress turns a failed request into data, so this observable emits even when
     * the request fails.
     */
    private Observable<Void> queryImportState(List<BACNbkLoginActuator> singleNoticeList, List<BACNbkBriefEntryInfo> newFetchEntries) {
        BAAImportProgressRequest request = new BAAImportProgressRequest();
        request.entryIds = new ArrayList<>();

        if (!Check.isEmpty(singleNoticeList)) {
            for (BACNbkLoginActuator agr : singleNoticeList) {
                if (!request.entryIds.contains(agr.getEntryId())) {
                    request.entryIds.add(agr.getEntryId());
                }
            }
        }
        if (!Check.isEmpty(newFetchEntries)) {
            for (BACNbkBriefEntryInfo mE : newFetchEntries) {
                if (!request.entryIds.contains(mE.entryId)) {
                    request.entryIds.add(mE.entryId);
                }
            }
        }

        Log.e("BAABindLoader", "month.importQueryState  remote=" + singleNoticeList);
        return handleImportProgress(singleNoticeList, newFetchEntries, BAASDK.getBankRemoteClient().getImportProgress(request))
                .flatMap(new Func1<ImportData, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(ImportData foo) {

                        ImportData data = foo;

                        return updateImport(data);
                    }
                });
    }

    /**
     * Decides whether login polling continues; it returns true only for LoginProgress within two
     * minutes of the last interaction. A timed-out session is stored as LoginFailure with status
     * 885. LoginSuccessful triggers noticeImportLoop so that doImportLoop picks the session up.
     * Any other status, such as WaitInteractions or SuspendedLoginProgress, stops polling. Callers
     * pass a copy, so only the explicit updateActuator here changes stored state.
     */
    private boolean checkLoginLoop(BACNbkLoginActuator actuator) {
        if (Log.debug) {
            Log.e("BAABindLoader", "month.loginQueryLoopCheck  agr=" + actuator.toString());
        }
        if (actuator.getLastExecutorStatus().status == BACNbkStatus.LoginFailure) {
            if (Log.debug) {
                Log.e("BAABindLoader", "month.loginQueryLoopCheckEmpty  agr= LoginFailure");
            }
            return false;
        } else if (actuator.getLastExecutorStatus().status == BACNbkStatus.LoginProgress) {
            // On timeout, the failed state is stored through updateActuator, so observers learn
            // about it even though no reply arrived.
            if (isLoginTimeOut(actuator)) {
                BACNbkLoginActuator loginFailYesAndGoLogin = actuator.copy();
                loginFailYesAndGoLogin.setLastExecutorStatus(new BACExecutorStatus<>(BACNbkStatus.LoginFailure,
                        new BACNormalExecutorResult("连接超时，请稍后重试！")));
                BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 885);
                BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"登录超时，请重试！");
                updateActuator(loginFailYesAndGoLogin).subscribe(new BACSimpleSubscriber<Void>());
                return false;
            }
            return true;
        } else if (actuator.getLastExecutorStatus().status == BACNbkStatus.LoginSuccessful) {
            // The successful state has just been stored, so the import loop finds it in the list
            // and promotes it to ImportProgress on its next tick.
            noticeImportLoop();
            return false;
        } else {
            if (Log.debug) {
                Log.e("BAABindLoader", "month.loginQueryLoopCheckEmpty  agr=UnknownState");
            }
            return false;
        }
    }


    /**
     * Starts or stops both import loops to match isNeedLoop. Each loop is started only while its
     * subscription field is null. Both are unsubscribed when no actuator or entry is left or isEnd
     * is set. The work is scheduled on the main thread when this is called, not when the result is
     * subscribed, and the returned observable is always empty.
     */
    final Observable<Void> noticeImportLoop() {
        Log.e("BAABindLoader","noticeImportLoop");
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                Log.e("BAABindLoader","checkImportLoop");
                if (isNeedLoop() == true) {
                    Log.e("BAABindLoader","month.isNeedDoLoop");
                    // The loop's own subscriber clears the field when the loop completes or
                    // errors, so a later call can restart it. A loop that ends on its own is
                    // therefore restarted by the next state change.
                    if (importSubscription==null) {
                        importSubscription = doImportLoop()
                                .subscribe(new BACSimpleSubscriber<Void>() {
                                    @Override
                                    public void onCompleted() {
                                        importSubscription = null;
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        importSubscription = null;
                                    }
                                });
                    }

                    if (progressSubscription==null) {
                        progressSubscription = doProgressUpdate()
                                .subscribe(new BACSimpleSubscriber<Void>() {
                                    @Override
                                    public void onCompleted() {
                                        progressSubscription = null;
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        progressSubscription = null;
                                    }
                                });
                    }
                } else {
                    if (Log.debug) {
                        Log.e("BAABindLoader", "month.noticeImportLoopEmpty");
                    }
                    // Both fields may already be null here. They are cleared after unsubscribing,
                    // so the next call that needs the loops starts fresh ones.
                    SubscriberHelper.unsubscribe(importSubscription);
                    SubscriberHelper.unsubscribe(progressSubscription);
                    importSubscription = null;
                    progressSubscription = null;
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BACSimpleSubscriber<Void>());
        // Always empty: callers get completion only, never a signal that the loops have started.
        return Observable.empty();
    }

    /**
     * Every 5000 ms, starting at once, this collects copies of all non-abandoned actuators in
     * LoginSuccessful or ImportProgress and queries their progress together with the pending
     * entries. When both are empty, or isEnd is set, the step errors, the interval ends, and
     * noticeImportLoop restarts it after a later change. isFetching is released only after
     * updateImport has applied a reply, so queries never overlap.
     */
    private Observable<Void> doImportLoop() {
        Log.e("BAABindLoader","month.doImportLoop");
        if (isLoopAllowed() == true && isEnd == false) {
            final AtomicBoolean isFetching = new AtomicBoolean(false);
            return Observable.interval(0L, 5000L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<Long, Observable<List<BACNbkLoginActuator>>>() {
                @Override
                public Observable<List<BACNbkLoginActuator>> call(Long step) {
                    if (isFetching.get()) {
                        return Observable.empty();
                    }
                    isFetching.set(true);
                    return Observable.create(new Observable.OnSubscribe<List<BACNbkLoginActuator>>() {
                        @Override

                        public void call(Subscriber<? super List<BACNbkLoginActuator>> importSubscription) {
                            Log.e("BAABindLoader","doImportLoop  mActuators"+actuators);
                            List<BACNbkLoginActuator> singleNoticeList = null;
                            for (BACNbkLoginActuator agr : actuators) {
                                if (agr.isAbandon() == true) {
                                    continue;
                                }
                                if (agr.getLastExecutorStatus() == null) {
                                    continue;
                                }
                                if (agr.getLastExecutorStatus().status == BACNbkStatus.LoginSuccessful) {
                                    // The shared element is changed in place rather than through
                                    // updateActuator. Observers see the import state when the
                                    // progress loop or the reply is broadcast, not at this moment.
                                    agr.setLastExecutorStatus(new BACExecutorStatus<>(BACNbkStatus.ImportProgress,
                                            new BACImportExecutorResult("正在查询导入进度...")));
                                    BAAStatusWarehouse.getInstance().setStatus(String.valueOf(agr.getEntryId()), 886);
                                    BAAStatusWarehouse.getInstance().setMessage(String.valueOf(agr.getEntryId()),"开始导入");
                                    singleNoticeList = nonNullList(singleNoticeList);
                                    singleNoticeList.add(agr.copy());
                                } else if (agr.getLastExecutorStatus().status == BACNbkStatus.ImportProgress) {
                                    singleNoticeList = nonNullList(singleNoticeList);
                                    singleNoticeList.add(agr.copy());
                                }
                            }
                            // Emits null when no actuator qualifies; the next step treats null as
                            // empty.
                            importSubscription.onNext(singleNoticeList);
                            importSubscription.onCompleted();
                        }
                    });
                }
            }).flatMap(new Func1<List<BACNbkLoginActuator>, Observable<Void>>() {
                @Override
                public Observable<Void> call(List<BACNbkLoginActuator> queryList) {
                    // With nothing to query the loop is broken by an error rather than skipping
                    // the tick. This keeps an idle loop from running until noticeImportLoop
                    // decides again.
                    if ((Check.isEmpty(queryList) && Check.isEmpty(entries)) || isLoopAllowed() == false || isEnd == true) {
                        Log.e("BAABindLoader","mEntries"+entries+"  queryList"+queryList);

                        return Observable.create(new Observable.OnSubscribe<Void>() {
                            @Override
                            public void call(Subscriber<? super Void> importSubscription) {
                                Log.e("BAABindLoader","month.doImportLoopEmpty  agr=HasNoQueryData");
                                importSubscription.onError(new SimpleThrowable("中断"));
                                importSubscription.onCompleted();
                            }
                        });
                    }

                    Log.e("BAABindLoader","doImportQueryState queryList  "+queryList);

                    // entries is copied, so updateImport can remove from the live list while
                    // handleImportProgress still reads this snapshot.
                    return queryImportState(queryList, new ArrayList<>(entries)).map(new Func1<Void, Void>() {
                        @Override
                        public Void call(Void v) {
                            isFetching.set(false);
                            return null;
                        }
                    });
                }
            });
        } else {
            Log.e("BAABindLoader","month.doImportLoopEmpty  agr=HasNoAsProgress");
            return Observable.empty();
        }
    }

    /**
     * Once per second, first after 50 ms, this walks the actuators and advances each one in
     * ImportProgress, pushing it to its entry and UUID observers. Abandoned and status-less
     * actuators are removed; ImportSuccessful ones are abandoned, pushed once more and removed.
     * Total observers get a fresh list of copies each tick. The loop goes on only while total
     * observers exist and the list had members; otherwise it errors, ends, and waits for
     * noticeImportLoop.
     */
    private Observable<Void> doProgressUpdate() {
        if (Log.debug) {
            Log.e("BAABindLoader", "month.doProgressUpdate");
        }
        if (isLoopAllowed() == true && isEnd == false) {
            final AtomicBoolean isFetching = new AtomicBoolean(false);
            return Observable.interval(50L, 1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<Long, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Long step) {
                    if (isFetching.get()) {
                        return Observable.empty();
                    }
                    isFetching.set(true);
                    return Observable.create(new Observable.OnSubscribe<Boolean>() {
                        @Override

                        public void call(Subscriber<? super Boolean> importSubscription) {
                            // Full-list copies are built only when someone observes the total
                            // progress, which saves a copy per actuator each second otherwise.
                            boolean needNotice = totalSubscribers.size() > 0;
                            List<BACNbkLoginActuator> singleNoticeList = null;
                            List<BACNbkLoginActuator> noticeList = null;
                            List<BACNbkLoginActuator> delList = null;
                            for (BACNbkLoginActuator agr : actuators) {
                                if (agr.isAbandon() == true) {
                                    delList = nonNullList(delList);
                                    delList.add(agr);
                                    continue;
                                }
                                if (agr.getLastExecutorStatus() == null) {
                                    delList = nonNullList(delList);
                                    delList.add(agr);
                                    continue;
                                }
                                if (agr.getLastExecutorStatus().status == BACNbkStatus.ImportProgress
                                        && agr.getLastExecutorStatus().result != null
                                        && agr.getLastExecutorStatus().result instanceof BACImportExecutorResult) {
                                    BACImportExecutorResult result = (BACImportExecutorResult) agr.getLastExecutorStatus().result;
                                    // advanceProgress mutates the stored result in place, so the
                                    // shown percentage keeps moving between the five-second
                                    // queries.
                                    result.advanceProgress();
                                    singleNoticeList = nonNullList(singleNoticeList);
                                    singleNoticeList.add(agr.copy());
                                }
                                if (needNotice) {
                                    noticeList = nonNullList(noticeList);
                                    noticeList.add(agr.copy());
                                }

                                // Checked after noticeList was filled, so total observers receive
                                // the successful state once before the session leaves the list.
                                // Observers keyed by entry or UUID receive null whenever the sent
                                // copy reports isAbandon.
                                if (agr.getLastExecutorStatus().status == BACNbkStatus.ImportSuccessful) {
                                    agr.abandon();
                                    delList = nonNullList(delList);
                                    delList.add(agr);
                                    singleNoticeList = nonNullList(singleNoticeList);
                                    singleNoticeList.add(agr.copy());
                                }
                            }
                            Log.e("BAABindLoader","month.doProgress  entryIdProgress="+entryIdSubscribers.size());
                            Log.e("BAABindLoader","month.doProgress  actuatorIdProgress="+actuatorIdSubscribers.size());
                            Log.e("BAABindLoader","month.doProgress  totalProgress="+totalSubscribers.size());
                            Log.e("BAABindLoader","month.doProgress  noticeList="+noticeList);
                            Log.e("BAABindLoader","month.doProgress  singleNoticeList="+singleNoticeList);
                            Log.e("BAABindLoader","month.doProgress  delList="+delList);
                            Log.e("BAABindLoader","month.doProgress  mActuators="+actuators);
                            Log.e("BAABindLoaderentryId","doProgressUpdate entryIdProgress"+entryIdSubscribers.size());
                            Log.e("BAABindLoaderentryId","doProgressUpdate singleNoticeList"+singleNoticeList);
                            Log.e("BAABindLoaderentryId","doProgressUpdate mActuators"+actuators+"");
                            Log.e("BAABindLoaderentryId","doProgressUpdate actuatorIdProgress"+actuatorIdSubscribers.size());
                            // A per-UUID lookup can return null when no one watches that session;
                            // the emptiness check covers this.
                            if (!Check.isEmpty(singleNoticeList) && actuatorIdSubscribers.size() > 0) {
                                for (BACNbkLoginActuator actuator : singleNoticeList) {
                                    List<Subscriber<? super BACNbkLoginActuator>> actuatorIdProgress = actuatorIdSubscribers.get(actuator.getId());
                                    if (!Check.isEmpty(actuatorIdProgress)) {
                                        for (Subscriber<? super BACNbkLoginActuator> item : actuatorIdProgress) {
                                            item.onNext(actuator.isAbandon() ? null : actuator.copy());
                                            Log.debug("BAABindLoaderentryId","======doProgressUpdate send actuatorId"+actuator.toString());
                                        }
                                    }
                                }
                            }

                            if (!Check.isEmpty(singleNoticeList) && entryIdSubscribers.size() > 0) {
                                for (BACNbkLoginActuator actuator : singleNoticeList) {
                                    if (actuator.getEntryId() != null && entryIdSubscribers.size() > 0) {
                                        List<Subscriber<? super BACNbkLoginActuator>> entryIdProgress = entryIdSubscribers.get(actuator.getEntryId());
                                        if (!Check.isEmpty(entryIdProgress)) {
                                            for (Subscriber<? super BACNbkLoginActuator> item : entryIdProgress) {
                                                item.onNext(actuator.isAbandon() ? null : actuator.copy());
                                                Log.debug("BAABindLoaderentryId","======doProgressUpdate send entry"+actuator.toString());
                                            }
                                        }
                                    }
                                }
                            }
                            int originSize = actuators.size();
                            if (delList != null) {
                                actuators.removeAll(delList);
                            }
                            // Marks the pass that removed the last actuator, so the block below
                            // still notifies total observers even if noticeList is empty.
                            if (originSize > 0 && actuators.size() == 0) {
                                allFinished = true;
                            }
                            // Worked trace: one successful actuator is copied into noticeList and
                            // removed, so observers get a list with that copy. allFinished stays
                            // true and the loop continues. On the next tick the list is empty and
                            // noticeList is null, so observers get an empty list, allFinished
                            // becomes false, and the loop ends.
                            if (totalSubscribers.size() > 0 && (allFinished == true || !Check.isEmpty(noticeList))) {
                                for (Subscriber<? super List<BACNbkLoginActuator>> item : totalSubscribers) {
                                    noticeList = nonNullList(noticeList);
                                    item.onNext(new ArrayList<>(noticeList));
                                }
                            }

                            // Recomputed every pass, so the final empty-list notice is sent at
                            // most once per emptying.
                            allFinished = !Check.isEmpty(noticeList) && actuators.size() == 0;
                            // True keeps the loop going; false makes the next step error, which
                            // ends the interval and clears progressSubscription.
                            importSubscription.onNext(totalSubscribers.size() > 0 && !Check.isEmpty(noticeList));
                            importSubscription.onCompleted();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread());
                }
            }).flatMap(new Func1<Boolean, Observable<Void>>() {
                @Override
                public Observable<Void> call(final Boolean loopNext) {
                    return Observable.create(new Observable.OnSubscribe<Void>() {
                        @Override
                        public void call(Subscriber<? super Void> selfSubscribe) {
                            if (loopNext == true) {
                                isFetching.set(false);
                                selfSubscribe.onNext(null);
                            } else {
                                if (Log.debug) {
                                    Log.e("BAABindLoader", "month.doProgressUpdateEmpty  agr=loopEnd");
                                }
                                selfSubscribe.onError(new SimpleThrowable("中断"));
                            }
                            selfSubscribe.onCompleted();
                        }
                    });
                }
            });
        }
        if (Log.debug) {
            Log.e("BAABindLoader", "month.doProgressUpdateEmpty  agr=HasNoAsProgress");
        }
        return Observable.empty();
    }

    /**
     * Lets the loops build lists lazily: null means no member has been added yet.
     */
    private static <T> List<T> nonNullList(List<T> list) {
        if (list != null) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Pending work means any actuator or any pending entry. Once reset has run, isEnd forces false
     * whatever the lists hold.
     */
    private boolean isNeedLoop() {
        boolean value = (actuators.size() > 0 || entries.size() > 0) && isEnd == false;
        Log.e("BAABindLoader","mActuators "+actuators+"  mEntries"+entries+"  isEnd"+isEnd);
        return value;
    }

    /**
     * Without a live actuator, this only sets the warehouse entry to pending and clears the
     * setting for the id. Otherwise cancel does the same and also abandons the actuator.
     */
    public void cancelByEntryId(long entryId) {
        BACNbkLoginActuator actuator = findActuator(entryId);
        if (actuator == null) {
            BAAStatusWarehouse.getInstance().setPendingStatus(String.valueOf(entryId));
            BAASDK.getSetting().clearEntry(String.valueOf(entryId));
        } else {
            cancel(actuator);
        }
    }

    /**
     * Sets the warehouse entry to pending and clears the setting, then abandons the actuator in
     * place and stores it. updateActuator then sends null to its observers when isAbandon reports
     * true, and doProgressUpdate drops it on its next pass. A null actuator is ignored.
     */
    public void cancel(BACNbkLoginActuator actuator) {
        if (actuator == null) {
            return;
        }
        BAAStatusWarehouse.getInstance().setPendingStatus(String.valueOf(actuator.getEntryId()));
        BAASDK.getSetting().clearEntry(String.valueOf(actuator.getEntryId()));
        // An actuator with no status is left in the list as it is; doProgressUpdate removes it on
        // its next pass anyway.
        if (actuator.getLastExecutorStatus() == null) {
            return;
        }
        actuator.abandon();
        if (Log.debug) {
            Log.e("BAABindLoader", "month.cancelWaitAction");
        }
        updateActuator(actuator).subscribe(new BACSimpleSubscriber<Void>());
    }

    /**
     * True when a matching actuator is not abandoned, or when the warehouse still holds a valid
     * status for the id. An abandoned actuator that has not yet been removed therefore does not
     * block a new login by itself.
     */
    public boolean isBinding(long entryId) {
        boolean mLast = false;
        BACNbkLoginActuator last = findActuator(entryId);
        if (last != null) {
            boolean isMenAlive = !last.isAbandon();
            mLast = isMenAlive;
        }
        return mLast || BAAStatusWarehouse.getInstance().hasValidStatus(String.valueOf(entryId));
    }

    /**
     * Returns the first match in list order, or null. Abandoned actuators still match until
     * doProgressUpdate removes them.
     */
    public BACNbkLoginActuator findActuator(long entryId) {
        for (BACNbkLoginActuator agr : actuators) {
            if (agr == null) {
                continue;
            }
            if (agr.getEntryId() == null) {
                continue;
            }
            // getEntryId returns a Long that is unboxed here, so values are compared rather than
            // object identity.
            if (agr.getEntryId() == entryId) {
                return agr;
            }
        }
        return null;
    }

    /**
     * When subscribed on the main thread, this puts the actuator at the end of the list, replacing
     * any equal element. It pushes the state to the observers of its entry id and of its UUID,
     * null when abandoned and a copy otherwise, then notifies the loops. Nothing happens until the
     * result is subscribed, which is why every caller subscribes it.
     */
    private Observable<Void> updateActuator(final BACNbkLoginActuator actuator) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // Removing first keeps one element per session, so the loops do not poll the same
                // session twice.
                if (actuators.contains(actuator)) {
                    actuators.remove(actuator);
                }
                actuators.add(actuator);

                Log.e("BAABindLoaderentryId","updateLogin entryIdProgress"+entryIdSubscribers.size());
                Log.e("BAABindLoaderentryId","updateLogin actuator"+actuator);
                if (actuator.getEntryId() != null) {
                    List<Subscriber<? super BACNbkLoginActuator>> localEntryList = entryIdSubscribers.get(actuator.getEntryId());
                    if (!Check.isEmpty(localEntryList)) {
                        for (Subscriber<? super BACNbkLoginActuator> item : localEntryList) {
                            item.onNext(actuator.isAbandon() ? null : actuator.copy());
                            Log.debug("BAABindLoaderentryId","======updateLogin send entry"+actuator);
                        }
                    }
                }
                Log.e("BAABindLoaderentryId","updateLogin actuatorIdProgress"+actuatorIdSubscribers.size());
                List<Subscriber<? super BACNbkLoginActuator>> localActuatorList = actuatorIdSubscribers.get(actuator.getId());
                if (!Check.isEmpty(localActuatorList)) {
                    for (Subscriber<? super BACNbkLoginActuator> item : localActuatorList) {
                        item.onNext(actuator.isAbandon() ? null : actuator.copy());
                        Log.debug("BAABindLoaderentryId","======updateLogin send actuatorId"+actuator);
                    }
                }

                noticeImportLoop().subscribe(new BACSimpleSubscriber<Void>());

                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Applies one ImportData on the main thread. It drops data.removed from entries, removes the
     * old snapshots in data.actuators, appends each new one, and pushes each distinct new state
     * once to its entry and UUID observers. Because newActuators are put into the maps after
     * actuators, the new state wins for a shared key. Example: actuators [A] and newActuators [A2]
     * for entry 7 leave A2 in the maps, and entry-7 observers get A2 once.
     */
    private Observable<Void> updateImport(final ImportData data) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                if (data != null && data.removed != null) {
                    entries.removeAll(data.removed);
                }
                if (data != null) {
                    if (!Check.isEmpty(data.removed)) {
                        entries.removeAll(data.removed);
                    }
                    // When both lists are empty only the entries change, and observers are not
                    // notified.
                    if (!Check.isEmpty(data.actuators) || !Check.isEmpty(data.newActuators)) {
                        LongSparseArray<BACNbkLoginActuator> theRealNewDataByEntryID = new LongSparseArray<>();
                        if (!Check.isEmpty(data.actuators)) {
                            for (BACNbkLoginActuator actuator : data.actuators) {
                                if (actuator == null || actuator.getEntryId() == null) {
                                    continue;
                                }
                                theRealNewDataByEntryID.put(actuator.getEntryId(), actuator);
                            }
                        }
                        if (!Check.isEmpty(data.newActuators)) {
                            for (BACNbkLoginActuator actuator : data.newActuators) {
                                if (actuator == null || actuator.getEntryId() == null) {
                                    continue;
                                }
                                theRealNewDataByEntryID.put(actuator.getEntryId(), actuator);
                            }
                        }

                        HashMap<UUID, BACNbkLoginActuator> theRealNewDataByActuatorID = new HashMap<>();
                        if (!Check.isEmpty(data.actuators)) {
                            for (BACNbkLoginActuator actuator : data.actuators) {
                                if (actuator == null) {
                                    continue;
                                }
                                theRealNewDataByActuatorID.put(actuator.getId(), actuator);
                            }
                        }
                        if (!Check.isEmpty(data.newActuators)) {
                            for (BACNbkLoginActuator actuator : data.newActuators) {
                                if (actuator == null) {
                                    continue;
                                }
                                theRealNewDataByActuatorID.put(actuator.getId(), actuator);
                            }
                        }

                        // Size before the change, so allFinished can detect a round that leaves
                        // the list empty.
                        int originSize = actuators.size();
                        if (!Check.isEmpty(data.actuators)) {
                            actuators.removeAll(data.actuators);
                        }
                        if (!Check.isEmpty(data.newActuators)) {
                            for (BACNbkLoginActuator actuator : data.newActuators) {
                                if (actuator == null) {
                                    continue;
                                }
                                if (actuators.contains(actuator)) {
                                    actuators.remove(actuator);
                                }
                                actuators.add(actuator);
                            }
                        }
                        // Lets doProgressUpdate send total observers a final list even though this
                        // round had no progress to publish.
                        if (originSize > 0 && actuators.size() == 0) {
                            allFinished = true;
                        }

                        Log.e("BAABindLoaderentryId","updateImport entryIdProgress"+entryIdSubscribers.size());
                        Log.e("BAABindLoaderentryId", "updateImport theRealNewDataByEntryID" + theRealNewDataByEntryID);
                        // Sparse-array index loop: valueAt walks the stored states in key order,
                        // one per entry id.
                        for (int m = 0; m < theRealNewDataByEntryID.size(); ++m) {
                            BACNbkLoginActuator actuator = theRealNewDataByEntryID.valueAt(m);
                            List<Subscriber<? super BACNbkLoginActuator>> localEntryList = entryIdSubscribers.get(actuator.getEntryId());
                            if (!Check.isEmpty(localEntryList)) {
                                for (Subscriber<? super BACNbkLoginActuator> item : localEntryList) {
                                    item.onNext(actuator.isAbandon() ? null : actuator.copy());
                                    Log.debug("BAABindLoaderentryId","======updateImport send entry"+actuator);
                                }
                            }
                        }
                        for (BACNbkLoginActuator actuator : theRealNewDataByActuatorID.values()) {
                            List<Subscriber<? super BACNbkLoginActuator>> localActuatorList = actuatorIdSubscribers.get(actuator.getId());
                            if (!Check.isEmpty(localActuatorList)) {
                                for (Subscriber<? super BACNbkLoginActuator> item : localActuatorList) {
                                    item.onNext(actuator.isAbandon() ? null : actuator.copy());
                                    Log.debug("BAABindLoaderentryId","======updateImport send actuatorId"+actuator);
                                }
                            }
                        }
                    }
                }
                if (Log.debug) {
                    Log.e("BAABindLoader", "month.update");
                }
                noticeImportLoop().subscribe(new BACSimpleSubscriber<Void>());
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns one login-status reply, or its failure, into the next state of the given actuator,
     * which callers pass as a copy. It mutates the actuator, emits it once and completes. A reply
     * of 200 becomes LoginSuccessful, 410 or 411 becomes LoginFailure, and a reply with no usable
     * verification becomes LoginProgress for 201 and SuspendedLoginProgress otherwise. Anything
     * else becomes WaitInteractions carrying the verification. Each outcome writes its own
     * warehouse status, and unsubscribing cancels the inner request.
     */
    private static Observable<BACNbkLoginActuator> handleLoginStatus(final BACNbkLoginActuator actuator, final Observable<BAALoginStatusResult> loginStatusObservable) {
        return Observable.create(new Observable.OnSubscribe<BACNbkLoginActuator>() {
            @Override
            public void call(final Subscriber<? super BACNbkLoginActuator> subscriber) {
                if (Log.debug) {
                    Log.e("BAABindLoader", "month.handleLoginStatus");
                }
                final Subscription subscription = loginStatusObservable
                        .subscribe(new Subscriber<BAALoginStatusResult>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable errorMsg) {
                                // Null or blank error messages fall back to a generic text, so the
                                // stored status always has a message.
                                if (errorMsg == null) {
                                    errorMsg = new Throwable("请求异常");
                                }
                                String errorString = errorMsg.getMessage();
                                if (StrUtils.isEmpty(errorString)) {
                                    errorString = "请求异常";
                                }
                                BACExecutorStatus<BACNormalExecutorResult> errorResultSt;
                                BACLoginVerification lastLoginVerification = null;

                                // On failure the outcome depends on the state before the request.
                                // An in-progress poll is suspended and can be resumed (resumeState
                                // 1). A failed captcha submit that still knows its verification
                                // returns to waiting and writes the same cache flag as a fresh
                                // verification. Anything else, including a missing status, becomes
                                // LoginFailure.
                                if (actuator.getLastExecutorStatus() != null) {
                                    switch (actuator.getLastExecutorStatus().status) {
                                        case LoginProgress:
                                            errorResultSt = new BACExecutorStatus<>(BACNbkStatus.SuspendedLoginProgress,
                                                    new BACNormalExecutorResult(errorString));
                                            BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 883);
                                            BAAStatusWarehouse.getInstance().setNextTime(String.valueOf(actuator.getEntryId()),System.currentTimeMillis());
                                            resumeState = 1;
                                            BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"登录中断，请求异常，需要用户重试");
                                            break;
                                        // Reached after submitCaptcha, which stores the session as
                                        // EstablishingInteractions before sending the answer.
                                        case EstablishingInteractions:
                                            lastLoginVerification = actuator.getLastLoginVerification();
                                            if (lastLoginVerification != null) {
                                                errorResultSt = new BACExecutorStatus<>(BACNbkStatus.WaitInteractions,
                                                        new BACNormalExecutorResult(errorString));
                                                BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 884);
                                                BAAStatusWarehouse.getInstance().setNextTime(String.valueOf(actuator.getEntryId()),System.currentTimeMillis());
                                                BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"请求异常，请再次输入验证码");
                                                BAAACache.get(AppContextStatic.getContext()).put(BAAACacheKey.forEntry(String.valueOf(actuator.getEntryId())), true, 120);

                                                break;
                                            }
                                            // no pending verification: treated as a failure
                                        default:
                                            errorResultSt = new BACExecutorStatus<>(BACNbkStatus.LoginFailure,
                                                    new BACNormalExecutorResult(errorString));
                                            BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 885);
                                            BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"请求异常，登录失败，请重试");
                                            break;
                                    }
                                } else {
                                    errorResultSt = new BACExecutorStatus<>(BACNbkStatus.LoginFailure,
                                            new BACNormalExecutorResult(errorString));
                                    BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 885);
                                    BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"status为空，请求异常，登录失败，请重试");

                                }
                                // The verification is kept only in the waiting case; every other
                                // outcome clears it. A later submitCaptcha on a cleared session
                                // therefore fills neither captcha field.
                                actuator.setLastLoginVerification(lastLoginVerification);
                                actuator.setLastExecutorStatus(errorResultSt);
                                subscriber.onNext(actuator);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onNext(BAALoginStatusResult result) {
                                BACLoginVerification lastLoginVerification = null;
                                BACExecutorStatus<BACNormalExecutorResult> lastExecutorStatus;

                                // The task id is always taken from the reply. The next poll and
                                // captcha submit send it back in tId.
                                actuator.setTaskId(result.taskId);
                                if (result.status.responseCode == 200) {
                                    lastExecutorStatus = new BACExecutorStatus<>(BACNbkStatus.LoginSuccessful,
                                            new BACNormalExecutorResult(result.status.responseInfo));
                                    // For a loginByAccount session the entry id first appears
                                    // here, so observers of that entry id are reached from this
                                    // state on.
                                    actuator.setEntryId(result.entryId);
                                    BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 890);
                                    BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"登录成功");
                                    // Success also refreshes the entry list and reports the new
                                    // entry id to the SDK setting, both without waiting for a
                                    // result.
                                    BAALoadUtils.loadEntryList(true).subscribe(new BACSimpleSubscriber());
                                    BAASDK.getSetting().onEntryResult(result.entryId);

                                } else if (result.status.responseCode == 410 || result.status.responseCode == 411) {
                                    // Both codes fail the login. 411 also deletes jalvotra.der from
                                    // the app's files directory first.
                                    if(result.status.responseCode == 411){
                                        final File file = new File(FileUtil.getFilesDir(AppContextStatic.getContext()), "jalvotra.der");
                                        FileUtil.delete(file);
                                    }
                                    lastExecutorStatus = new BACExecutorStatus<>(BACNbkStatus.LoginFailure,
                                            new BACNormalExecutorResult(result.status.responseInfo));
                                    if (!StrUtils.isEmpty(result.bankCustomerPhone)) {
                                        actuator.setBankCustomerPhone(result.bankCustomerPhone);
                                    }
                                    if (!StrUtils.isEmpty(result.errorCode)) {
                                        actuator.setErrorCode(result.errorCode);
                                    }
                                    BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 885);
                                    BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),result.status.responseInfo+"("+result.status.responseCode+")");

                                } else if (result.verification == null || !"MOBILE".equalsIgnoreCase(result.verification.verifyType)
                                        && !("PICTURE".equalsIgnoreCase(result.verification.verifyType)
                                        && StrUtils.isNotEmpty(result.verification.verificationByImg))) {
                                    // This branch is reached when there is no verification, or
                                    // when the type is neither MOBILE nor PICTURE with a non-empty
                                    // image, since && binds tighter than ||. Example: PICTURE with
                                    // an empty image lands here. Only 201 keeps polling; any other
                                    // code suspends the login as resumable.
                                    if (result.status.responseCode == 201) {
                                        lastExecutorStatus = new BACExecutorStatus<>(BACNbkStatus.LoginProgress,
                                                new BACNormalExecutorResult(result.status.responseInfo));
                                        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 882);
                                        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"登录中");

                                    } else {
                                        lastExecutorStatus = new BACExecutorStatus<>(BACNbkStatus.SuspendedLoginProgress,
                                                new BACNormalExecutorResult(result.status.responseInfo));
                                        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 883);
                                        BAAStatusWarehouse.getInstance().setNextTime(String.valueOf(actuator.getEntryId()),System.currentTimeMillis());
                                        resumeState = 1;
                                        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"登录中断，网络异常，需要用户重试");
                                    }
                                } else {
                                    // A MOBILE verification carries the text; every other case
                                    // reaching here is a PICTURE with an image. Each verification
                                    // records the current time with the reply's valid time.
                                    if ("MOBILE".equalsIgnoreCase(result.verification.verifyType)) {
                                        lastLoginVerification = new BACLoginVerificationText(result.verification.verificationByText,
                                                System.currentTimeMillis(), result.verification.verificationValidTime,
                                                result.verification.canRefresh, result.verification.hintInfo);
                                    } else {
                                        lastLoginVerification = new BACLoginVerificationImg(result.verification.verificationByImg,
                                                System.currentTimeMillis(), result.verification.verificationValidTime,
                                                result.verification.canRefresh, result.verification.hintInfo);
                                    }
                                    lastExecutorStatus = new BACExecutorStatus<>(BACNbkStatus.WaitInteractions,
                                            new BACNormalExecutorResult(result.status.responseInfo));
                                    BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 884);
                                    BAAStatusWarehouse.getInstance().setNextTime(String.valueOf(actuator.getEntryId()),System.currentTimeMillis());
                                    BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),result.status.responseInfo);
                                    BAAACache.get(AppContextStatic.getContext()).put(BAAACacheKey.forEntry(String.valueOf(actuator.getEntryId())), true, 120);
                                }
                                actuator.setLastLoginVerification(lastLoginVerification);
                                actuator.setLastExecutorStatus(lastExecutorStatus);
                                subscriber.onNext(actuator);
                                subscriber.onCompleted();
                            }
                        });

                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        subscription.unsubscribe();
                    }
                }));
            }
        });
    }

    /**
     * Maps one import-progress reply onto the queried actuators and the pending entries. For each
     * item it uses the matching actuators, or for status 2 with no actuator it builds one from the
     * pending entry. The status is ImportFailure once 300 s have passed since the last
     * interaction; otherwise 2 means ImportProgress, 1 means ImportSuccessful, and anything else
     * ImportFailure. All queried entries are returned as removed.
     */
    private static Observable<ImportData> handleImportProgress(final List<BACNbkLoginActuator> actuators,
                                                               final List<BACNbkBriefEntryInfo> entryInfos,
                                                               final Observable<BAAImportProgressResult> progressObservable) {
        return Observable.create(new Observable.OnSubscribe<ImportData>() {
            @Override
            public void call(final Subscriber<? super ImportData> subscriber) {
                final Subscription subscription = progressObservable
                        .subscribe(new Subscriber<BAAImportProgressResult>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable errorMsg) {
                                // A failed request suspends every queried actuator that was in
                                // ImportProgress and marks import as resumable (resumeState 2).
                                // Returning the same list as old and new writes the suspended
                                // states back in place.
                                ImportData data = new ImportData();
                                if (actuators != null) {
                                    for (BACNbkLoginActuator actuator : actuators) {
                                        if (actuator.getLastExecutorStatus() != null
                                                && actuator.getLastExecutorStatus().status == BACNbkStatus.ImportProgress) {
                                            BACImportExecutorResult resumeResult = new BACImportExecutorResult(
                                                    errorMsg.getMessage());
                                            resumeResult.updateProgress(
                                                    actuator.getLastExecutorStatus() != null ? actuator.getLastExecutorStatus().result : null,
                                                    null);
                                            // Static and shared, so one failed query makes
                                            // resumeInterrupted resume every suspended import, not
                                            // only this one.
                                            resumeState = 2;
                                            actuator.setLastExecutorStatus(new BACExecutorStatus<>(BACNbkStatus.SuspendedImportProgress,
                                                    resumeResult));
                                            BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 883);
                                            BAAStatusWarehouse.getInstance().setNextTime(String.valueOf(actuator.getEntryId()),System.currentTimeMillis());
                                            BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"导入中断，网络异常，需要用户重试");
                                        }
                                    }
                                }
                                data.actuators = actuators;
                                data.newActuators = actuators;
                                data.removed = null;
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onNext(BAAImportProgressResult result) {

                                ImportData data = new ImportData();
                                // With no progress items, the queried actuators are handed over as
                                // old snapshots with no replacements, and the entries as removed.
                                if (!StrongUtils.isEmpty(result.progresses)) {
                                    for (BACNbkImportProgress progress : result.progresses) {
                                        // When several actuators share an entry id, all of them go
                                        // to data.actuators for removal, but only the first is
                                        // updated and re-added.
                                        List<BACNbkLoginActuator> tmp = findActuators(actuators, progress.entryId);
                                        BACNbkLoginActuator actuator = null;
                                        if (StrongUtils.isEmpty(tmp)) {
                                            // An entry without an actuator gets one only while the
                                            // server reports status 2. Other statuses for such
                                            // entries change nothing here apart from dropping the
                                            // entry.
                                            if (progress.status == 2) {
                                                BACNbkBriefEntryInfo entry = findEntryInfo(entryInfos, progress.entryId);
                                                if (entry != null) {
                                                    actuator = new BACNbkLoginActuator();
                                                    actuator.setAccountName(entry.description);
                                                    actuator.setBank(entry.bankId, entry.name);
                                                    actuator.setEntryId(Long.valueOf(entry.entryId));
                                                    Log.debug("BAABindLoader", "@@@@@@@@@@@@@queryList" + actuators);
                                                    Log.debug("BAABindLoader", "@@@@@@@@@@@@@entryId" + progress.entryId);
                                                }
                                            }
                                        } else {
                                            // These actuators are copies taken by doImportLoop, so
                                            // setting their status here does not touch the shared
                                            // list until updateImport applies them.
                                            actuator = tmp.get(0);
                                            if (data.actuators == null) {
                                                data.actuators = new ArrayList<>();
                                            }
                                            data.actuators.addAll(tmp);
                                        }
                                        if (actuator != null) {
                                            BACExecutorStatus resultSt;
                                            // Timeout takes precedence over whatever the server
                                            // reported, including a completed import.
                                            if (isImportTimeOut(actuator) == true) {
                                                resultSt = new BACExecutorStatus<>(BACNbkStatus.ImportFailure,
                                                        new BACNormalExecutorResult(progress.message));
                                                BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 887);
                                                BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"导入超时, 请重试");

                                                CbPointUtil.onEvent("bill_import_ failed");
                                            } else {
                                                if (progress.status == 2) {
                                                    BACImportExecutorResult currentResult = new BACImportExecutorResult(progress.message);
                                                    currentResult.updateProgress(
                                                            actuator.getLastExecutorStatus() != null ? actuator.getLastExecutorStatus().result : null,
                                                            progress.processPercent);

                                                    resultSt = new BACExecutorStatus<>(
                                                            BACNbkStatus.ImportProgress, currentResult);
                                                    BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 886);
                                                    BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"导入中");


                                                } else if (progress.status == 1) {
                                                    resultSt = new BACExecutorStatus<>(
                                                            BACNbkStatus.ImportSuccessful,
                                                            new BACNormalExecutorResult(progress.message));
                                                    BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 888);
                                                    BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),"导入完成");

                                                    CbPointUtil.onEvent("bill_imported_successfully");
                                                    // Recording the finish time for the entry lets
                                                    // checkAndBind's BAACacheHelper.isFreshFor check
                                                    // refuse an immediate re-import.
                                                    clearEntryCache(actuator.getEntryId());

                                                } else {
                                                    resultSt = new BACExecutorStatus<>(
                                                            BACNbkStatus.ImportFailure,
                                                            new BACNormalExecutorResult(progress.message));
                                                    BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 887);
                                                    BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()),progress.message+"，导入失败，请重试");

                                                    CbPointUtil.onEvent("bill_import_failed");
                                                }
                                            }

                                            actuator.setLastExecutorStatus(resultSt);
                                            if (data.newActuators == null) {
                                                data.newActuators = new ArrayList<>();
                                            }
                                            data.newActuators.add(actuator);
                                        }
                                    }
                                } else {
                                    data.actuators = actuators;
                                }
                                // Every pending entry is dropped after one reply, so each one is
                                // queried at most once unless something adds it to entries again.
                                data.removed = entryInfos;
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }

                            // Returns null rather than an empty list when nothing matches; the
                            // caller tests for both with StrongUtils.isEmpty.
                            private List<BACNbkLoginActuator> findActuators(List<BACNbkLoginActuator> list, long entryId) {
                                if (StrongUtils.isEmpty(list)) {
                                    return null;
                                }
                                List<BACNbkLoginActuator> tmp = null;
                                for (BACNbkLoginActuator actuator : list) {
                                    if (actuator == null || actuator.getEntryId() == null) {
                                        continue;
                                    }
                                    if (actuator.getEntryId().longValue() != entryId) {
                                        continue;
                                    }
                                    if (tmp == null) {
                                        tmp = new ArrayList<>();
                                    }
                                    tmp.add(actuator);
                                }
                                return tmp;
                            }

                            // Returns the first pending entry with this id, or null.
                            private BACNbkBriefEntryInfo findEntryInfo(List<BACNbkBriefEntryInfo> list, long entryId) {
                                if (StrongUtils.isEmpty(list)) {
                                    return null;
                                }
                                for (BACNbkBriefEntryInfo item : list) {
                                    if (item == null) {
                                        continue;
                                    }
                                    if (item.entryId != entryId) {
                                        continue;
                                    }
                                    return item;
                                }
                                return null;
                            }
                        });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        subscription.unsubscribe();
                    }
                }));
            }
        });
    }

    /**
     * True once 120000 ms, or two minutes, separate now from the last interaction time. abs also
     * counts a clock set back by that much. Example: a last interaction 130 s ago times out, while
     * one 90 s ago does not.
     */
    private static boolean isLoginTimeOut(BACNbkLoginActuator actuator) {
        Log.e("BAABindLoaderallStatusB","entry checkLoginTimeOut"+(actuator == null?"0":actuator.getEntryId()));
        return actuator != null &&
                Math.abs(System.currentTimeMillis() - actuator.getLastInteractionsTime()) >= 120000L;
    }

    /**
     * Same test with 300000 ms, or five minutes. Example: a last interaction 4 minutes ago is not
     * yet timed out.
     */
    private static boolean isImportTimeOut(BACNbkLoginActuator actuator) {
        Log.e("BAABindLoaderallStatusB","entry checkImportTimeOut"+(actuator == null?"0":actuator.getEntryId()));
        return actuator != null &&
                Math.abs(System.currentTimeMillis() - actuator.getLastInteractionsTime()) >= 300000L;
    }

    /**
     * Encrypts the password for a login request in one of three ways. An empty or null password
     * emits the fixed key id with null ciphertext and makes no network call. needAdapter false
     * encrypts with the embedded PEM public key and the same fixed id. Otherwise a der public key
     * is fetched from the server and its own id is returned. Encryption failures become a
     * SimpleThrowable; every caller in this class passes true.
     */
    public static Observable<BAABankEncryptInfo> encryptPassword(
            final boolean needAdapter, final String password) {
        // Allows logins that rely on a password the server keeps, as checkAndBind does through
        // loginByEntry.
        if (StrUtils.isEmpty(password)) {
            return Observable.create(new Observable.OnSubscribe<BAABankEncryptInfo>() {
                @Override
                public void call(final Subscriber<? super BAABankEncryptInfo> subscriber) {
                    subscriber.onNext(new BAABankEncryptInfo(null, "7df1f5706e4479970758b6abb5448793"));
                    subscriber.onCompleted();
                }
            });
        }
        // Local path: CipherUtil uses the key embedded below, so no key request is made.
        if (!needAdapter) {
            return Observable.create(new Observable.OnSubscribe<BAABankEncryptInfo>() {
                @Override
                public void call(final Subscriber<? super BAABankEncryptInfo> subscriber) {
                    try {

                        String psd = CipherUtil.encryptWithPublicKey(password,
                                "-----BEGIN PUBLIC KEY-----\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr5Swl1tchIxBjT6098nn\nIJ2Y+QW0xwuWR8hvs1OC08n4VVJ6IwHGRY7puM64fKl4zykpSp2RhzjfyuDzio54\nVICrphyXkw6fHUHzEh5Bt1hFGLKNXxJnGyUtVKZTa86PutFZnGIiyal+DQM8Ivc/\n5sw4I6jZHpqMD0Jp4G2GlwSdkhftZQj1YZz3c5KFrB3pt6e8rHFmtfOH2sFn4lDe\nJd4CMI2d0/tESJk64GmgVMd0dUnOg3NYx39liBN5J8x9fHVm/SHNebbKdMFSZim4\nSVNS8hGhuHHmBtFWpwugaAV3t8tzbCpAjC7YPkPuQx1kWrP+tHQMl3XIv8SiOMNd\nSwIDAQAB\n-----END PUBLIC KEY-----\n");
                        subscriber.onNext(new BAABankEncryptInfo(psd, "7df1f5706e4479970758b6abb5448793"));
                    } catch (Throwable e) {
                        subscriber.onError(new SimpleThrowable("操作失败，加载安全模块失败！"));
                    }
                    subscriber.onCompleted();
                }
            });
        }
        // Server path: the key and its id come from the same reply, so the request's publicKeyId
        // always matches the key that encrypted it.
        BAAPublicKeyRequest publicRequest = new BAAPublicKeyRequest();
        publicRequest.type = "der";

        return BAASDK.getBankRemoteClient().getPublicKey(publicRequest).flatMap(new Func1<BAAPublicKeyResult, Observable<BAABankEncryptInfo>>() {
            @Override
            public Observable<BAABankEncryptInfo> call(final BAAPublicKeyResult publicKeyResult) {
                return Observable.create(new Observable.OnSubscribe<BAABankEncryptInfo>() {
                    @Override
                    public void call(Subscriber<? super BAABankEncryptInfo> subscriber) {
                        try {
                            String psd = CipherUtil.encryptWithPublicKey(password,
                                    publicKeyResult.publicKey);
                            subscriber.onNext(new BAABankEncryptInfo(psd, publicKeyResult.publicKeyId));
                        } catch (Exception e) {
                            subscriber.onError(new SimpleThrowable("操作失败，加载安全模块失败！"));
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Records the finish time with BAACacheHelper, which checkAndBind consults through isFreshFor,
     * and tells the SDK setting about the id. The Long is unboxed here, so the callers pass a
     * non-null entry id.
     */
    private static void clearEntryCache(Long id) {
        BAACacheHelper.recordTimestamp(id.longValue());
        BAASDK.getSetting().onTimeout(id.longValue());
    }

    /**
     * Drops all sessions, pending entries and observers, and clears the warehouse. Observers are
     * removed without being completed. Setting isEnd makes running polls quit on their next check,
     * and makes the next noticeImportLoop call unsubscribe both loops. clearStatus must be called
     * before new work can poll again.
     */
    public void reset() {
        actuators.clear();
        allFinished = false;
        isEnd = true;
        Log.e("BAABindLoader","reset isEnd");
        entries.clear();
        entryIdSubscribers.clear();
        actuatorIdSubscribers.clear();
        totalSubscribers.clear();
        BAAStatusWarehouse.getInstance().clear();
    }

    /**
     * Stop flag read by every poll and loop: reset raises it and clearStatus lowers it.
     */
    private boolean isEnd = false;
    /**
     * Mutable holder, so the anonymous classes in pollLoginStatus can replace the current actuator
     * between ticks while sharing a final reference.
     */
    private static class WrappedData<T> {

        public WrappedData(T value) {
            this.value = value;
        }

        public T value;
    }

    /**
     * Always returns true, so the loop conditions that call it depend only on isEnd.
     */
    private boolean isLoopAllowed() {
        boolean allow = true;
        return allow;
    }
}
