/*
 * Shows a list of banks, network platforms or brokers that the user can bind, chosen by the "type"
 * intent extra, and opens the matching binding page when an entry is picked. onCreate reads the
 * extras, sets the title, attaches AccountAdapter to the RecyclerView, then loads either a
 * filtered bank list or the broker list. Each load shows the shared loading dialog and hands its
 * result to AccountAdapter.setData, which flattens it into rows. Row handlers call back into this
 * activity through its ISelectBindAccountActivity methods, such as openBank and selectBroker.
 * Broker selection may first fetch and cache the user's phone bind state, which decides between
 * phone verification and broker login.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdkebanklogin.R;
import com.trello.rxlifecycle.ActivityEvent;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.extension.util.DimenUtils;
import com.lanrovan.lib.link.vo.TDBindBrokerData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.sdk.bindcommon.protocol.request.BACUserPhoneBindStateRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankLoginType;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAALoadingDialog;
import com.lanrovan.sdk.ebanklogin.app.viewholder.AccountDividerViewHolder;
import com.lanrovan.sdk.ebanklogin.app.viewholder.AccountItemData;
import com.lanrovan.sdk.ebanklogin.app.viewholder.AddAccountViewHolder;
import com.lanrovan.sdk.ebanklogin.app.viewholder.BigDividerViewHolder;
import com.lanrovan.sdk.ebanklogin.app.viewholder.BindAccountData;
import com.lanrovan.sdk.ebanklogin.app.viewholder.BrokerLebViewHolder;
import com.lanrovan.sdk.ebanklogin.app.viewholder.EmptyViewHolder;
import com.lanrovan.sdk.ebanklogin.app.viewholder.ISelectBindAccountActivity;
import com.lanrovan.sdk.ebanklogin.config.BAAActionRecord;
import com.lanrovan.sdk.ebanklogin.config.BAALink;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.lanrovan.sdk.ebanklogin.utils.BAAResUtil;
import com.lanrovan.sdk.ebanklogin.utils.load.BAABrokerLoadUtils;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SelectBindAccountActivityNew extends ISelectBindAccountActivity {
    /**
     * Built in initViews. The loaders write into it through setData, so it must exist before
     * loadData runs.
     */
    private AccountAdapter adapter;
    /**
     * Only set here, so Taobao and broker bindings always receive true, while other bank bindings
     * pass false explicitly.
     */
    private boolean autoLogin = true;
    /**
     * Read from the intent and copied unchanged into each bank or Taobao bind request.
     */
    private String additionalRequestKey = null;
    private int accountType = 1; // 1 网络平台 2 银行 3 券商
    /**
     * Created first in onCreate because the load callbacks and goLogin show messages through it.
     */
    private Toaster toaster = null;

    /**
     * Item positions whose row bottom line is hidden. setData fills it and onBindViewHolder reads
     * it, and only AddAccountViewHolder rows look at it.
     */
    private ArrayList<Integer> dividerPositions = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private BAALoadingDialog loadingDialog;

    /**
     * Cached phone bind state from the last query. Null means selectBroker must query again, and
     * openPhoneVerify resets it to null after use. It is also handed to AddAccountViewHolder when
     * rows are created.
     */
    private BACUserPhoneBindStateResult bindState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baa_act_select_bind_acc_new);
        toaster = new Toaster(this);
        parseIntent();
        initTitle();
        initViews();
        loadData();
    }

    private void parseIntent() {
        // A missing "type" extra falls back to 1.
        accountType = getIntent().getIntExtra("type", 1);
        additionalRequestKey = getIntent().getStringExtra("additional_request_key");
    }

    private void initTitle() {
        // Types 1 and 2 get their own titles; every other value, not just 3, shows the broker
        // title.
        String text = accountType == 1 ? getString(R.string.baa_network_platform) :
                accountType == 2 ? getString(R.string.baa_bank) : getString(R.string.baa_broker);
        getTitleBar().setTitle(text);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rvAccount);
        adapter = new AccountAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void goLogin() {
        toaster.showText(getString(R.string.baa_please_login));
        BAALink.login(this);
    }

    @Override
    public void showToast(int res) {
        if (toaster != null) {
            toaster.showTextRes(res);
        }
    }

    @Override
    public void openGjjPage() {
        // Chooses one of two fixed provident-fund pages depending on BAASDK.isEnabled(). Both ask
        // for client login, and no extra data is passed.
        BAALink.launchLink(this, BAASDK.isEnabled() ? "http://www.finance-test.example/loan/gjj/requestNew51Gjj.action" +
                        "?lanrovanClientNav=0&need_login=1" : "https://www.finance.example/loan/gjj/requestNew51Gjj.action" +
                        "?lanrovanClientNav=0&need_login=1",
                null);
    }

    @Override
    public void selectBroker(final BAABroker broker) {
        if (broker == null) return;
        if (BAAResUtil.isTypeTwo(broker.brokerId)) {
            openBrokerLogin(broker);
        } else {
            if (bindState == null) {
                // Drops any query still running from an earlier tap, so only one result acts on
                // the selection.
                SubscriberHelper.unsubscribe(phoneBindSubscription);
                phoneBindSubscription = queryPhoneBindState()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BACSimpleSubscriber<BACUserPhoneBindStateResult>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // On failure nothing is cached, so the next tap queries again.
                                if (toaster != null) {
                                    toaster.showTextRes(R.string.baa_query_user_phone_bind_status_failed);
                                }
                                hideLoading();
                            }

                            @Override
                            public void onNext(BACUserPhoneBindStateResult bindPhoneStateResult) {
                                hideLoading();
                                // Cached before branching. openPhoneVerify clears it again, so
                                // only the login branch keeps it for later taps.
                                bindState = bindPhoneStateResult;
                                if (bindState.isBind != null && !bindState.isBind) {
                                    openPhoneVerify(broker);
                                } else {
                                    openBrokerLogin(broker);
                                }
                            }
                        });
            } else {
                if (bindState.isBind != null && !bindState.isBind) {
                    openPhoneVerify(broker);
                } else {
                    openBrokerLogin(broker);
                }
            }
        }
    }

    @Override
    public boolean openBank(BACNbkBank bank) {
        if (bank == null)
            return false;
        if (bank.bankId == 97L) {
            TDBindTaoBaoData data = new TDBindTaoBaoData();
            data.autoLogin = autoLogin;
            data.additionalRequestKey = additionalRequestKey;
            return BAALink.bindTaobaoForResult(this, data, 0);
        } else {
            TDBindNbkBankData data = new TDBindNbkBankData();
            data.autoLogin = false;
            data.bank = BAALink.convertBank(bank);
            data.additionalRequestKey = additionalRequestKey;
            return data.bank != null && BAALink.bindNbkBank(this, data);
        }
    }

    @Override
    public Observable<BACUserPhoneBindStateResult> queryPhoneBindState() {
        // Subscribers receive the response only as ResultHelper.fromResponse builds it from the
        // response status, so that status decides what reaches onNext or onError.
        return BAASDK.getMsgPackRemoteClient()
                .checkPhoneBindState(new BACUserPhoneBindStateRequest())
                .flatMap(new Func1<BACUserPhoneBindStateResult, Observable<BACUserPhoneBindStateResult>>() {
                    @Override
                    public Observable<BACUserPhoneBindStateResult> call(BACUserPhoneBindStateResult result) {
                        return ResultHelper.fromResponse(result.status, result);
                    }
                });
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused by every load and query.
        if (loadingDialog == null)
            loadingDialog = new BAALoadingDialog(this, false);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never created.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Keeps banks for type 2: ids below 1000, except 97. Example: 5 passes, while 97 and 1500 do
     * not.
     */
    private final Func1<BACNbkBank, Boolean> bankFilter = new Func1<BACNbkBank, Boolean>() {
        @Override
        public Boolean call(BACNbkBank bank) {
            return bank.bankId != 97L && bank.bankId < 1000L;
        }
    };

    /**
     * Keeps entries for type 1: id 97 or ids above 1000. Example: 97 and 1500 pass, while 5 does
     * not.
     */
    private final Func1<BACNbkBank, Boolean> otherBankFilter = new Func1<BACNbkBank, Boolean>() {
        @Override
        public Boolean call(BACNbkBank bank) {
            return bank.bankId == 97L || bank.bankId > 1000L;
        }
    };

    private void loadData() {
        // Types 2 and 1 share one bank list and differ only in filter; any other type loads
        // brokers.
        if (accountType == 2) {
            loadBanks(bankFilter);
        } else if (accountType == 1) {
            loadBanks(otherBankFilter);
        } else {
            loadBrokers();
        }
    }

    /**
     * 查询券商列表
     */
    private void loadBrokers() {
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback touches a destroyed activity.
        BAABrokerLoadUtils.loadBrokerList(true)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BACSimpleSubscriber<List<BAABroker>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A toast appears only when no data has been set yet. After an earlier
                        // success, the old rows stay and the failure passes silently.
                        if (adapter.data == null && toaster != null) {
                            toaster.showTextRes(R.string.query_broker_data_failed);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onNext(List<BAABroker> brokers) {
                        hideLoading();
                        // Banks are null here, which the broker branch of setData does not read.
                        adapter.setData(new BindAccountData(brokers, null));
                    }
                });
    }

    private void loadBanks(final Func1<BACNbkBank, Boolean> filter) {
        // Each emitted list is filtered element by element and gathered back into a single list
        // before it reaches the subscriber.
        BAALoadUtils.loadBankList(true).flatMap(new Func1<List<BACNbkBank>, Observable<List<BACNbkBank>>>() {
            @Override
            public Observable<List<BACNbkBank>> call(List<BACNbkBank> list) {
                return Observable.from(list).filter(filter).toList();
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BACSimpleSubscriber<List<BACNbkBank>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (adapter.data == null && toaster != null) {
                            toaster.showTextRes(R.string.query_ebank_data_failed);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onNext(List<BACNbkBank> bacNbkBanks) {
                        hideLoading();
                        // Brokers are null here; the bank branch of setData reads only banks.
                        adapter.setData(new BindAccountData(null, bacNbkBanks));
                    }
                });
    }

    /**
     * Converts the broker for BAALink and stops with an error toast if conversion gives null.
     * Type-two brokers record action 2266 and open the virtual broker binding. Others record 2194,
     * labelled with the broker id, and open the regular binding with request code 1.
     */
    private void openBrokerLogin(BAABroker broker) {
        TDBindBrokerData data = new TDBindBrokerData();
        data.autoLogin = autoLogin;
        data.broker = BAALink.convertBroker(broker);
        if (data.broker == null) {
            toaster.showText("数据错误，无法跳转");
            return;
        }
        // brokerId is taken from the converted broker, not from the source object.
        data.brokerId = data.broker.id;
        if (BAAResUtil.isTypeTwo(broker.brokerId)) {
            BAAActionRecord.record(2266);
            BAALink.bindVirtualBroker(this, data);
        } else {
            BAAActionRecord.recordWithLabel(2194, broker.brokerId);
            BAALink.bindBroker(this, data, 1);
        }

    }

    private void openPhoneVerify(BAABroker broker) {
        // Keeps the broker and the current bind state as the pending item, built with mode 5,
        // before the state is cleared below.
        pendingAccountItem = new AccountItemData(this, bindState, broker, 5);
        TDVerifyPhoneData data = new TDVerifyPhoneData();
        if (bindState != null) {
            // A null isBind is sent as false.
            data.isBind = (bindState.isBind != null) && bindState.isBind;
            data.associatedPhone = bindState.associatedPhone;
        }
        // Cleared so that the next selection fetches a fresh state, since verification may change
        // it.
        bindState = null;
        BAALink.verifyPhone(this, data);
    }

    /**
     * Holds a flat list of mixed rows: null for a plain divider, String markers for headers, and
     * bank or broker objects. getItemViewType maps each row to a type, onCreateViewHolder picks
     * the holder, and onBindViewHolder fills it.
     */
    private class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Also used for null rows and unknown markers, which get the global divider holder.
         */
        public final int TYPE_NONE = 0;
        public final int TYPE_ADD_ACCOUNT = 1;
        public final int TYPE_EMPTY = 2;
        public final int TYPE_BIG_DIVIDER = 3;
        public final int TYPE_BROKER = 4;
        final LayoutInflater inflater;
        /**
         * Rebuilt from scratch on every setData call.
         */
        private final List<Object> items;
        /**
         * Last data passed to setData. It stays null until the first successful load, which the
         * error handlers check.
         */
        private BindAccountData data;

        public AccountAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            items = new ArrayList<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ADD_ACCOUNT) {
                return new AddAccountViewHolder(inflater.inflate(R.layout.baa_list_add_accont, parent, false),
                        SelectBindAccountActivityNew.this,
                        bindState);
            } else if (viewType == TYPE_EMPTY) {
                // Empty rows are sized when they are created, from the item count at that moment.
                return new EmptyViewHolder(inflater.inflate(R.layout.baa_lay_empty_item, parent, false), computeEmptyHeight());
            } else if (viewType == TYPE_BROKER) {
                return new BrokerLebViewHolder(inflater.inflate(R.layout.baa_lay_broker_leb, parent, false));
            } else if (viewType == TYPE_BIG_DIVIDER) {
                return new BigDividerViewHolder(inflater.inflate(R.layout.baa_lay_big_divider, parent, false));
            } else {
                return new AccountDividerViewHolder(inflater.inflate(R.layout.baa_lay_global_divider, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Rows other than broker headers and add-account rows need no binding.
            final Object item = items.get(position);
            if (holder instanceof BrokerLebViewHolder && item instanceof String) {
                ((BrokerLebViewHolder) holder).bindTradeSupport(StrUtils.isEqual("BrokerLebCanTrad", (String) item));

            } else if (holder instanceof AddAccountViewHolder) {
                AddAccountViewHolder addAccountViewHolder = (AddAccountViewHolder) holder;
                if (item instanceof String) {
                    String itemStr = (String) item;
                    if (StrUtils.isEqual("mail", itemStr)) {
                        addAccountViewHolder.bindAddAccount();
                    } else if (StrUtils.isEqual("providentFund", itemStr)) {
                        addAccountViewHolder.bindProvidentFund();
                    }
                } else if (item instanceof BACNbkBank) {
                    addAccountViewHolder.bindBank((BACNbkBank) item);
                } else if (item instanceof BAABroker) {
                    addAccountViewHolder.bindBroker((BAABroker) item);
                }
                // Positions in dividerPositions hide the bottom line, so the last row before a
                // header, or at the end of the list, has no line.
                if (dividerPositions.contains(position)) {
                    addAccountViewHolder.bottomLine.setVisibility(View.GONE);
                } else {
                    addAccountViewHolder.bottomLine.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Screen height minus 120 dp, minus 50 dp for each item plus one. Example: with 120 dp at
         * 360 px and 50 dp at 150 px, a 1920 px screen with 4 items gives 1920 - 360 - 750 = 810
         * px.
         */
        private int computeEmptyHeight() {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.heightPixels - DimenUtils.dpToPx(SelectBindAccountActivityNew.this, 120F) -
                    DimenUtils.dpToPx(SelectBindAccountActivityNew.this, 50F) * (items.size() + 1);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Types 1 and 2 read only banks, and type 3 reads only brokers; other types add no rows.
         * The list is cleared first and the adapter is refreshed at the end.
         */
        public void setData(BindAccountData accountData) {
            this.items.clear();
            this.data = accountData;
            BindAccountData bindAccountData = accountData;
            if (accountType == 2 || accountType == 1) {
                if (bindAccountData.banks != null) {
                    // The leading null becomes a divider row at position 0.
                    this.items.add(null);
                    List<BACNbkBank> data1 = bindAccountData.banks;
                    for (BACNbkBank data1Item : data1) {
                        if (data1Item == null)
                            continue;
                        // Unavailable banks and banks without login types are dropped.
                        if (!data1Item.isAvailable) continue;
                        if (Check.isEmpty(data1Item.loginTypes)) continue;
                        // Walks backwards so that removing an entry does not shift indexes still
                        // to be visited. Example: [A true, B false, null] removes null, then B,
                        // leaving [A]. This changes the bank's own list.
                        for (int i = data1Item.loginTypes.size() - 1; i >= 0; i--) {
                            BACNbkBankLoginType loginType = data1Item.loginTypes.get(i);
                            // A login type whose isAvailable is null is kept; only null entries
                            // and explicit false are removed.
                            if (loginType == null ||
                                    loginType.isAvailable != null && !loginType.isAvailable) {
                                data1Item.loginTypes.remove(i);
                            }
                        }
                        // 如果都被删除了 就不显示在列表上了
                        if (Check.isEmpty(data1Item.loginTypes))
                            continue;
                        this.items.add(data1Item);
                    }
                    // hide the bottom line of the last item
                    dividerPositions.add(this.items.size() - 1);
                }
            } else if (accountType == 3) {
                if (accountData.brokers != null) {
                    try {
                        // Sorts the brokers in place by ascending orderNo.
                        Collections.sort(accountData.brokers, new Comparator<BAABroker>() {
                            @Override
                            public int compare(BAABroker tdBroker, BAABroker tdBroker2) {
                                // Returns the difference of the orderNo values. For example, 3 and
                                // 7 give -4, so 3 comes first.
                                return tdBroker.orderNo - tdBroker2.orderNo;
                            }
                        });
                    } catch (Exception e) {

                    }
                    // The first pass lists tradable brokers under a single "BrokerLebCanTrad"
                    // header, added only when the first one is found. The second pass does the
                    // same for the rest under "BrokerLebOnlyFlow".
                    boolean tradeHeaderAdded = false;
                    for (BAABroker broker : accountData.brokers) {
                        // Null or invalid brokers are left out of both passes.
                        if (broker == null || !broker.valid) continue;
                        if (broker.tradEnable) {
                            if (!tradeHeaderAdded) {
                                tradeHeaderAdded = true;
                                items.add("BrokerLebCanTrad");
                            }
                            items.add(broker);
                        }
                    }
                    boolean flowHeaderAdded = false;
                    for (BAABroker broker : accountData.brokers) {
                        if (broker == null || !broker.valid) continue;
                        if (!broker.tradEnable) {
                            if (!flowHeaderAdded) {
                                flowHeaderAdded = true;
                                // Records the last row before the flow header so that its bottom
                                // line is hidden. With no tradable brokers this adds -1, which
                                // matches no position. Example: sorted [X trade, Y flow, Z trade]
                                // gives rows [trade header, X, Z, flow header, Y], with 2 added
                                // here and 4 after the loop.
                                dividerPositions.add(items.size() - 1);
                                items.add("BrokerLebOnlyFlow");
                            }
                            items.add(broker);
                        }
                    }
                    // hide the bottom line of the last item
                    dividerPositions.add(items.size() - 1);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Both broker header strings share TYPE_BROKER. The markers "mail" and "providentFund"
            // share the add-account holder with bank and broker rows.
            final Object data = items.get(position);
            if (data == null) {
                return TYPE_NONE;
            } else if (data instanceof String) {
                if (StrUtils.isEqual(data.toString(), "mail")) {
                    return TYPE_ADD_ACCOUNT;
                } else if (StrUtils.isEqual(data.toString(), "fill")) {
                    return TYPE_EMPTY;
                } else if (StrUtils.isEqual(data.toString(), "BigDivider")) {
                    return TYPE_BIG_DIVIDER;
                } else if (StrUtils.isEqual(data.toString(), "BrokerLebCanTrad")) {
                    return TYPE_BROKER;
                } else if (StrUtils.isEqual(data.toString(), "BrokerLebOnlyFlow")) {
                    return TYPE_BROKER;
                } else if (StrUtils.isEqual(data.toString(), "providentFund")) {
                    return TYPE_ADD_ACCOUNT;
                } else {
                    return TYPE_NONE;
                }
            } else if (data instanceof BACNbkBank) {
                return TYPE_ADD_ACCOUNT;
            } else if (data instanceof BAABroker) {
                return TYPE_ADD_ACCOUNT;
            } else {
                return TYPE_NONE;
            }
        }
    }
}
