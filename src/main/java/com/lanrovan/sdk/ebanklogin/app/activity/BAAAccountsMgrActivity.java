/*
 * Shows the user's linked online-bank and broker accounts in an expandable list where each row can
 * switch auto-sync or delete the account. Each resume reloads the list through BAALoadUtils. The
 * auto-sync, delete and load requests all return a full account list, which goes through the same
 * subscriber into MyAdapter.updateFromResult. The adapter sorts the list, flattens it into rows
 * and toggles the list against the empty view. Deletions set flags, and onDestroy turns those
 * flags into broadcasts so other screens can refresh.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.sdkebanklogin.R;
import com.trello.rxlifecycle.ActivityEvent;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.link.vo.TDAssetAccMgrData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkDetailedEntryListResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACBrokerDetailedEntry;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBriefAccount;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkDetailedEntry;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAAccountDeleteDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAACloseAutoSyncDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAALoadingDialog;
import com.lanrovan.sdk.ebanklogin.app.widget.ActionSlideExpandableListView;
import com.lanrovan.sdk.ebanklogin.config.BAALink;
import com.lanrovan.sdk.ebanklogin.helper.BAAActionHelper;
import com.lanrovan.sdk.ebanklogin.helper.BAANbkEntryCheckHelper;
import com.lanrovan.sdk.ebanklogin.utils.BAAResUtil;
import com.lanrovan.sdk.ebanklogin.utils.load.BAABrokerLoadUtils;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class BAAAccountsMgrActivity extends BaseActionBarActivity
        implements ActionSlideExpandableListView.OnActionClickListener {

    /**
     * Expandable list whose row actions (auto-sync toggle and delete) are routed to onClick via
     * setItemActionListener.
     */
    ActionSlideExpandableListView accountsList;

    /**
     * Empty-state stub, shown when no rows exist and also after a failed load that left the
     * adapter empty.
     */
    ViewStub emptyStub;

    Toaster toaster;

    private MyAdapter adapter;
    private BAALoadingDialog loadingDialog;
    /**
     * Current list-load request, kept so a new resume can unsubscribe it before starting another
     * and two results cannot race into the adapter.
     */
    private Subscription loadSubscription;
    /**
     * Makes the loading dialog appear only on the first resume; later reloads refresh silently.
     */
    boolean firstResume = true;

    private BAACloseAutoSyncDialog autoSyncDialog;
    private BAAAccountDeleteDialog deleteDialog;

    /**
     * Set as soon as a bank deletion is requested, whatever its outcome, and read only in
     * onDestroy to broadcast a user-changed action.
     */
    private boolean bankChanged = false;
    private boolean brokerDeleted = false;

    /**
     * Both hide flags come from the launching intent and make updateFromResult drop that whole
     * category of rows.
     */
    private boolean hideBrokerEntries = false;
    private boolean hideBankEntries = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.baa_act_account_mgr);
        initViews();
        // Must run before any load, because the hide flags it sets are read when results arrive.
        readIntentExtras();
        setupList();
    }

    private void initViews() {
        toaster = new Toaster(this);
        accountsList = (ActionSlideExpandableListView) ViewUtils.findView(this, R.id.lvAccounts);
        emptyStub = (ViewStub) ViewUtils.findView(this, R.id.empty);
    }

    /**
     * Reads a TDAssetAccMgrData parcel under the "_eKLinkData_" key; a missing intent or parcel
     * leaves both categories visible.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        TDAssetAccMgrData accMgrData = intent.getParcelableExtra("_eKLinkData_");
        if (accMgrData == null) {
            return;
        }

        hideBrokerEntries = accMgrData.hideBrokerAccounts;
        hideBankEntries = accMgrData.hideBankAccounts;
    }

    private void setupList() {
        getActionBarHelper().setTitle(R.string.baa_title_account_mgr);
        adapter = new MyAdapter();
        accountsList.setAdapter(adapter);
        // Only taps on these two view ids inside a row are reported to onClick.
        accountsList.setItemActionListener(this,
            R.id.ctAutoSync,
            R.id.llDelete
        );
    }

    /**
     * A resource id of 0 or less yields a null tip, which the auto-sync and delete calls use
     * because their failures have no dedicated message.
     */
    private Subscriber<BACNbkDetailedEntryListResult.Data> createSubscriber(int errorResId) {
        return createSubscriber(errorResId <= 0 ? null : getString(errorResId));
    }

    /**
     * Builds the subscriber shared by all four requests; each emits a full account list, so every
     * success simply rebuilds the rows.
     */
    private Subscriber<BACNbkDetailedEntryListResult.Data> createSubscriber(final String errorTip) {
        return new BACSimpleSubscriber<BACNbkDetailedEntryListResult.Data>() {
            @Override
            public void onNext(BACNbkDetailedEntryListResult.Data data) {
                handleResult(data);
            }

            @Override
            public void onError(Throwable e) {
                // A VolleyError carries its own message, so it is shown instead of the generic
                // tip.
                super.onError(e);
                if (toaster != null) {
                    if (e instanceof VolleyError) {
                        toaster.showText(e.getMessage());
                    } else {
                        toaster.showText(errorTip);
                    }
                }

                hideLoading();
                // The empty view is forced only when nothing is listed, so a failed refresh keeps
                // previously loaded rows on screen.
                if (!adapter.hasItems()) {
                    ViewUtils.show(emptyStub);
                }
            }

            public void handleResult(BACNbkDetailedEntryListResult.Data data) {
                adapter.updateFromResult(data);
                hideLoading();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a bind or login screen picks up newly linked
        // accounts.
        loadAccounts();
        if (firstResume) {
            this.showLoading();
            firstResume = false;
        }
    }

    private void loadAccounts() {
        // Cancels any load still in flight; the argument 0L is passed as is to
        // BAALoadUtils.loadAccountList.
        SubscriberHelper.unsubscribe(loadSubscription);
        // bindUntilEvent(DESTROY) drops the result if the activity is destroyed first, so no
        // callback touches released views.
        loadSubscription = BAALoadUtils.loadAccountList(0L)
            .compose(this.<BACNbkDetailedEntryListResult.Data>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(this.<BACNbkDetailedEntryListResult.Data>createSubscriber(R.string.baa_load_accountlist_failed));
    }

    @Override
    public void onClick(View itemView, View targetView, int position) {
        // Dispatches on both the row's item type and the tapped view id; broker rows react only to
        // delete.
        final int id = targetView.getId();
        Object itemObj = adapter.getItem(position);
        if (itemObj == null) {
            return;
        }

        if (itemObj instanceof BACNbkDetailedEntry) {
            final BACNbkDetailedEntry nbkDetailed = (BACNbkDetailedEntry) itemObj;
            if (R.id.ctAutoSync == id) {
                if (!(targetView instanceof CheckedTextView)) {
                    return;
                }

                // The check state reflects entry.hasPwd as bound in bindBankEntry, so a checked
                // box means auto-sync is on and a tap asks to turn it off.
                if (((CheckedTextView) targetView).isChecked()) {
                    // The dialog is created once and reused; setSyncEntry replaces its target on
                    // each tap, so it always acts on the last row tapped.
                    if (autoSyncDialog == null) {
                        autoSyncDialog = new BAACloseAutoSyncDialog(this, new BAACloseAutoSyncDialog.FinishLocation() {
                            @Override
                            public void onLocation(BACNbkDetailedEntry syncEntry) {
                                if (syncEntry != null) {
                                    disableAutoSync(syncEntry);
                                }
                            }
                        });
                    }
                    autoSyncDialog.setSyncEntry(nbkDetailed);
                    autoSyncDialog.show();
                } else {
                    // Turning auto-sync on means logging in again with autoLogin, which needs the
                    // entry's bank and name.
                    if (nbkDetailed.entry == null) {
                        return;
                    }

                    // Entries that fail BAANbkEntryCheckHelper.isEntryAvailable or lack bank data
                    // only get a toast and no login flow starts.
                    if (BAANbkEntryCheckHelper.isEntryAvailable(nbkDetailed.entry) &&
                            nbkDetailed.entry != null
                            && nbkDetailed.entry.nbkBank != null) {
                        final BACNbkEntry entry = nbkDetailed.entry;
                        // bank id 97 is the Alipay / Taobao account
                        if (entry.nbkBank.bankId == 97L) {
                            // Starts the bindTaobao flow with the stored entry name and autoSync
                            // set.
                            TDBindTaoBaoData loginData = new TDBindTaoBaoData();
                            loginData.autoLogin = true;
                            loginData.loginName = entry.entryName;
                            loginData.autoSync = true;
                            BAALink.bindTaobao(this, loginData);
                        } else {
                            // 网银登录
                            TDBindNbkBankData loginData = new TDBindNbkBankData();
                            // Any other bank goes through the online-bank bind flow, converting
                            // the stored bank and entry to link types.
                            loginData.autoLogin = true;
                            loginData.bank = BAALink.convertBank(entry.nbkBank);
                            loginData.entry = BAALink.convertEntry(entry);
                            BAALink.bindNbkBank(this, loginData);
                        }
                    } else {
                        // Fresh Toaster here rather than the shared field; the message text is a
                        // resource-free literal.
                        new Toaster(this).showText("\u8be5\u7f51\u94f6\u65e0\u6cd5\u5f00\u542f");
                    }
                }
            } else if (R.id.llDelete == id) {
                // Shared with broker deletion; the finish listener is replaced on every tap so
                // confirming deletes only the row last tapped.
                if (deleteDialog == null) {
                    deleteDialog = new BAAAccountDeleteDialog(this);
                }

                // Stays 0 when the entry or its bank is missing, which selects the generic tip
                // built with empty names.
                long bankId = 0;
                if (nbkDetailed.entry != null && nbkDetailed.entry.nbkBank != null) {
                    bankId = nbkDetailed.entry.nbkBank.bankId;
                }
                String tradeListInfo;
                if (bankId == 97L) {
                    tradeListInfo = getString(R.string.baa_dig_account_delete_tip_alipay);
                } else {
                    String bankName = nbkDetailed.entry != null && nbkDetailed.entry.nbkBank != null ? nbkDetailed.entry.nbkBank.bankName : "";
                    String entryName = nbkDetailed.entry != null ? nbkDetailed.entry.entryName : "";
                    // The tip names the bank and a masked entry name; nulls become empty strings
                    // so formatting never prints "null".
                    tradeListInfo = getString(R.string.baa_dig_account_delete_tip,
                        StrUtils.nullToEmpty(bankName),
                        StrUtils.nullToEmpty(StrUtils.mask(entryName))
                    );
                }
                deleteDialog.setTradeDes(tradeListInfo);
                deleteDialog.setFinishListener(new BAAAccountDeleteDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        deleteBankAccount(nbkDetailed);
                    }
                });
                deleteDialog.show();
            }
        } else if (itemObj instanceof BACBrokerDetailedEntry) {
            final BACBrokerDetailedEntry brokerEntry = (BACBrokerDetailedEntry) itemObj;
            if (R.id.llDelete == id) {
                if (deleteDialog == null) {
                    deleteDialog = new BAAAccountDeleteDialog(this);
                }

                // Broker deletions pass a null description to the dialog.
                deleteDialog.setTradeDes(null);
                deleteDialog.setFinishListener(new BAAAccountDeleteDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        deleteBrokerAccount(brokerEntry);
                    }
                });
                deleteDialog.show();
            }
        }
    }

    /**
     * The server answers with the updated list, so the row's checkbox is corrected by the normal
     * result path, not set locally.
     */
    private void disableAutoSync(BACNbkDetailedEntry nbkDetailed) {
        if (nbkDetailed == null || nbkDetailed.entry == null) {
            return;
        }

        BAALoadUtils.closeAutoSync(nbkDetailed.entry.mId)
            .compose(this.<BACNbkDetailedEntryListResult.Data>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(this.<BACNbkDetailedEntryListResult.Data>createSubscriber(0));
    }

    private void deleteBankAccount(BACNbkDetailedEntry nbkDetailed) {
        if (nbkDetailed == null || nbkDetailed.entry == null) {
            return;
        }

        // Flag is set before the request, so a failed delete still triggers the broadcast in
        // onDestroy.
        bankChanged = true;

        BAALoadUtils.deleteNbkEntry(nbkDetailed.entry.mId)
            .compose(this.<BACNbkDetailedEntryListResult.Data>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(this.<BACNbkDetailedEntryListResult.Data>createSubscriber(0));
    }

    private void deleteBrokerAccount(final BACBrokerDetailedEntry broker) {
        if (broker == null) {
            return;
        }

        // Same pattern as bank deletion, but it drives a separate user-deleted broadcast.
        brokerDeleted = true;

        BAABrokerLoadUtils.deleteBrokerAccount(broker.accountId)
                .compose(this.<BACNbkDetailedEntryListResult.Data>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this.<BACNbkDetailedEntryListResult.Data>createSubscriber(0));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Applies the SDK's exit transition after the base class has handled back.
        BACSDK.getActivityTransition().applyExit(this);
    }

    @Override
    protected void onDestroy() {
        // Broadcasting from onDestroy sends at most one action per kind however many accounts were
        // deleted in this session.
        if (bankChanged) {
            BAAActionHelper.broadcast(this, "com.lanrovan.sdk.ebanklogin.userchanged");
        }

        if (brokerDeleted) {
            BAAActionHelper.broadcast(this, "com.lanrovan.sdk.ebanklogin.userdeleted");
        }
        super.onDestroy();
    }

    private void showLoading() {
        // Lazily created and reused; hideLoading is a no-op until showLoading has run once.
        if (loadingDialog == null) {
            loadingDialog = new BAALoadingDialog(this, true);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Holds bank entries first, then broker entries, in one mixed Object list; row type is decided
     * by instanceof in onClick and ViewHolder.bind.
     */
    private class MyAdapter extends BaseAdapter {

        private final List<Object> items;
        private final LayoutInflater inflater;

        public MyAdapter() {
            items = new ArrayList<Object>();
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        public boolean hasItems() {
            return getCount() > 0;
        }

        /**
         * A hidden category becomes a null list; Collections.sort then throws on it and the catch
         * skips sorting, and setEntries treats null as empty.
         */
        private void updateFromResult(BACNbkDetailedEntryListResult.Data data) {
            if (data != null) {
                final List<BACNbkDetailedEntry> entries = hideBankEntries ? null : data.entries;
                final List<BACBrokerDetailedEntry> brokerDetailedEntries = hideBrokerEntries ? null : data.brokerDetailedEntries;
                try {
                    Collections.sort(entries, new ComparatorForBankID());
                } catch (Throwable th) {
                    // sorting failures keep the original order
                }

                try {
                    Collections.sort(brokerDetailedEntries, new ComparatorForBrokerID());
                } catch (Throwable th) {
                    // sorting failures keep the original order
                }

                adapter.setEntries(entries, brokerDetailedEntries);
                // Collapsing after each refresh keeps an expanded action row from pointing at a
                // position whose item changed.
                accountsList.collapse();
            } else {
                // A null result clears all rows and shows the empty view.
                adapter.setEntries(null, null);
                accountsList.collapse();
            }
        }

        private void setEntries(List<BACNbkDetailedEntry> entries,
                                List<BACBrokerDetailedEntry> brokerDetailedEntries) {
            // Rebuilt from scratch on every result, so deleted accounts disappear without per-row
            // removal.
            items.clear();

            if (!StrongUtils.isEmpty(entries)) {
                items.addAll(entries);
            }

            if (!StrongUtils.isEmpty(brokerDetailedEntries)) {
                items.addAll(brokerDetailedEntries);
            }

            // List and empty view are kept mutually exclusive.
            if (items.isEmpty()) {
                ViewUtils.show(emptyStub);
                ViewUtils.hide(accountsList);
            } else {
                ViewUtils.hide(emptyStub);
                ViewUtils.show(accountsList);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Recycled rows keep their holder in the view tag; only new rows inflate a layout.
            if (view == null) {
                ViewHolder holder = new ViewHolder();
                view = holder.createView(inflater);
                view.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) view.getTag();
            holder.bind(getItem(position));
            return view;
        }

    }

    private class ViewHolder {

        private TextView nameView;
        private TextView infoView;
        private ImageView iconView;

        private CheckedTextView autoSyncCheck;
        private View autoSyncContainer;

        public View createView(LayoutInflater inflater) {
            // Inflated without a parent, the row's root layout params from XML are not applied.
            View view = inflater.inflate(R.layout.baa_lay_list_item_accountmgr, null);

            nameView = (TextView) view.findViewById(R.id.tvAccountName);
            infoView = (TextView) view.findViewById(R.id.tvAccountInfo);
            iconView = (ImageView) view.findViewById(R.id.ivAccountIcon);

            autoSyncCheck = (CheckedTextView) view.findViewById(R.id.ctAutoSync);
            autoSyncContainer = view.findViewById(R.id.llAutoSync);

            return view;
        }

        /**
         * Objects of any other type leave the recycled row showing its previous contents.
         */
        public void bind(Object obj) {
            if (obj == null) {
                return;
            }

            if (obj instanceof BACNbkDetailedEntry) {
                bindBankEntry((BACNbkDetailedEntry) obj);
            } else if (obj instanceof BACBrokerDetailedEntry) {
                bindBrokerEntry((BACBrokerDetailedEntry) obj);
            }
        }

        /**
         * Builds the title from all cards of the entry, e.g. brief accounts with cardNos "6222"
         * and "6228" give "6222,6228", and takes the first non-empty holder name as the info line.
         */
        private void bindBankEntry(BACNbkDetailedEntry nbkDetailed) {
            final BACNbkEntry entry = nbkDetailed.entry;
            final List<BACNbkBriefAccount> briefAccounts = nbkDetailed.briefAccounts;
            String cardNum = "";
            String accountName = "";
            if (!StrongUtils.isEmpty(briefAccounts)) {
                for (BACNbkBriefAccount briefAccount : briefAccounts) {
                    // Once a holder name is found it is kept; later brief accounts only add card
                    // numbers.
                    if (StrUtils.isEmpty(accountName)) {
                        accountName = StrUtils.nullToEmpty(briefAccount.acountHolder);
                    }

                    if (StrUtils.isNotEmpty(briefAccount.cardNos)) {
                        if (StrUtils.isNotEmpty(cardNum)) {
                            cardNum += ",";
                        }
                        cardNum += briefAccount.cardNos;
                    }
                }
            }

            // Without an entry there is no bank or sync state, so the row shows only card and
            // holder text and hides the auto-sync control.
            if (entry == null) {
                iconView.setImageDrawable(null);
                nameView.setText(StrUtils.nullToEmpty(cardNum));
                infoView.setText(StrUtils.nullToEmpty(accountName));
                ViewUtils.hide(autoSyncContainer);
                return;
            }

            // Falls back to the masked login name when no brief account named a holder.
            if (StrUtils.isEmpty(accountName)) {
                accountName = StrUtils.mask(entry.entryName);
            }

            if (entry.nbkBank != null) {
                iconView.setImageResource(BAAResUtil.getBankIconResId(entry.nbkBank.bankId));
            } else {
                iconView.setImageDrawable(null);
            }
            // E.g. bank name "X" with cards "1,2" yields "X 1,2"; without bank data only the card
            // numbers show.
            nameView.setText((entry.nbkBank != null ? entry.nbkBank.bankName + " " : "") + StrUtils.nullToEmpty(cardNum));
            infoView.setText(StrUtils.nullToEmpty(accountName));
            // hasPwd drives the checkbox, which onClick reads to decide between closing and
            // enabling auto-sync.
            autoSyncCheck.setChecked(entry.hasPwd);
            ViewUtils.show(autoSyncContainer);
        }

        private void bindBrokerEntry(BACBrokerDetailedEntry entry) {
            if (entry == null) {
                return;
            }

            iconView.setImageResource(BAAResUtil.getBrokerIconResId(entry.brokerId));
            nameView.setText(entry.brokerName);
            infoView.setText(StrUtils.nullToEmpty(entry.accountHolder));
            // Hidden explicitly because a recycled bank row may have left the auto-sync control
            // visible.
            ViewUtils.hide(autoSyncContainer);
        }

    }

    /**
     * Orders bank rows by ascending numeric bankId; rows lacking entry or bank data sort ahead of
     * all others and tie with each other.
     */
    private class ComparatorForBankID implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareBanks((BACNbkDetailedEntry) o1,
                (BACNbkDetailedEntry) o2
            );
        }

        public int compareBanks(BACNbkDetailedEntry o1, BACNbkDetailedEntry o2) {
            // Returning 1 when only o2 lacks bank data places o2 before o1.
            if (o2 == null || o2.entry == null || o2.entry.nbkBank == null){
                return (o1 == null || o1.entry == null || o1.entry.nbkBank == null) ? 0 : 1;
            }

            if (o1 == null || o1.entry == null || o1.entry.nbkBank == null){
                return -1;
            }

            // Three-way comparison instead of subtraction, so long ids cannot overflow an int
            // result.
            return o1.entry.nbkBank.bankId < o2.entry.nbkBank.bankId ? -1
                : (o1.entry.nbkBank.bankId == o2.entry.nbkBank.bankId ? 0 : 1);
        }

    }

    /**
     * Orders broker rows by brokerId read as a number, so "3" sorts before "12" unlike plain
     * string order.
     */
    private class ComparatorForBrokerID implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareBrokers((BACBrokerDetailedEntry) o1,
                    (BACBrokerDetailedEntry) o2
            );
        }

        public int compareBrokers(BACBrokerDetailedEntry o1, BACBrokerDetailedEntry o2) {
            // Same null rule as banks: rows with a null or empty brokerId sort first and compare
            // equal to each other.
            if (o2 == null || StrUtils.isEmpty(o2.brokerId)){
                return (o1 == null || StrUtils.isEmpty(o1.brokerId)) ? 0 : 1;
            }

            if (o1 == null || StrUtils.isEmpty(o1.brokerId)){
                return -1;
            }

            // The fallback 0 is passed to StrongUtils.parseDouble for ids it cannot parse;
            // Double.compare then gives a consistent three-way result.
            return Double.compare(StrongUtils.parseDouble(o1.brokerId, 0), StrongUtils.parseDouble(o2.brokerId, 0));
        }

    }

}
