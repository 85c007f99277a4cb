/*
 * Drives a net-bank login screen by moving data between an NbkLoginView and an NbkLoginModel.
 * Intent extras are copied into the model first. Then the bank list, the saved entry and the bank
 * are loaded, and applyBank resolves which login type applies before calling view.initLoginTypes.
 * The view's field and tab state are rebuilt from that model state, and the input is checked
 * before a login stream is started through the bind loader. Each actuator the stream emits is
 * mapped to a loading message, a captcha dialog, an error or a finished bind. Methods that read
 * getBank() need a successful applyBank first.
 */
package com.lanrovan.sdk.ebanklogin.app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jalvotra.point.PointSDK;
import com.sdkebanklogin.R;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankAccess;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.ebanklogin.app.model.NbkLoginModel;
import com.lanrovan.sdk.ebanklogin.app.view.NbkLoginView;
import com.lanrovan.sdk.ebanklogin.config.BAAActionRecord;
import com.lanrovan.sdk.ebanklogin.config.BAALink;
import com.lanrovan.sdk.ebanklogin.helper.BAACacheHelper;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankListResult;
import com.lanrovan.sdk.ebanklogin.utils.BAAAccessInputTypeInfoHelper;
import com.lanrovan.sdk.ebanklogin.utils.BAANbkInputTypeInfoHelper;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;
import com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Keeps only login-flow state itself (tab index, the active subscription, event parameters). The
 * bank, the entry and the chosen login type live in the model, which every step reads and writes.
 */
public class NbkLoginPresenter {
    private NbkLoginView view;
    private NbkLoginModel model;
    /**
     * Pinned once from LoadManager in the constructor. All login, captcha submission and
     * cancellation calls go through this loader.
     */
    private BAABindLoader bindLoader;
    /**
     * The single login stream being observed. Every new login and every captcha submit
     * unsubscribes the previous one first, so two streams never drive the view at the same time.
     */
    private Subscription loadSubscription;
    /**
     * Event parameters for one login attempt. doLogin rebuilds the map on each click, and the
     * subscriber re-creates it if null before adding failure details.
     */
    private HashMap<String, String> pointParams;
    /**
     * Position of the login-type tab to preselect in setupLoginTypes. It starts at 0 and is set by
     * refreshView from the entry or from the cached type for this bank.
     */
    private int inputTypeIndex = 0;
    /**
     * Read only to build the tab event name as tabIndex + 1, so a value of 0 yields
     * IMPORT_LOGIN_TAB1_NETBANK.
     */
    private int tabIndex;
    /**
     * Copied from the bank-list result when it arrives, and false until then.
     */
    private boolean selectSavePwd = false;

    public NbkLoginPresenter(NbkLoginView view, NbkLoginModel model) {
        this.view = view;
        this.model = model;
        this.bindLoader = LoadManager.getInstance().pinLoader(BAABindLoader.class);
    }

    /**
     * On false the view has already been told the session expired, so callers should stop setting
     * up the screen.
     */
    public boolean validateModel() {
        if (!this.model.isSdkEnabled()) {
            this.view.onSessionExpired();
            return false;
        }
        return true;
    }

    /**
     * Accepts two intent shapes: a TDBindNbkBankData parcelable under "_eKLinkData_", or loose
     * extras. The intent must carry extras, since getExtras() returning null would throw on the
     * next line.
     */
    public void loadFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        TDBindNbkBankData data = (TDBindNbkBankData) extras.getParcelable("_eKLinkData_");
        if (data != null) {
            this.model.setLoggedIn(data.lastActivity);
            // The value kept through setEndTime is the entry id, and 0 means there is no entry.
            // The value kept through setStartTime is the bank id.
            this.model.setEndTime(data.entry == null ? 0 : data.entry.id);
            // A bank object inside the data overrides the bare bankId field before that id is
            // stored.
            if (data.bank != null) {
                data.bankId = data.bank.bankId;
            }
            // A null autoSwitch counts as true in this branch, while the loose-extras branch
            // defaults the flag to false.
            this.model.setFlag(data.autoSwitch == null || data.autoSwitch == true);
            this.model.setBankCode(data.additionalRequest);
            this.model.setStartTime(data.bankId);
        }
        else {
            // Only this branch reads the remaining keys. The "error_msg" string is kept through
            // setAccountNumber and later shown as the error text. "show_all_login_tab" is kept
            // through setAutoLogin, which refreshView and isImportMode read.
            this.model.setLoggedIn(extras.getBoolean("last_activity_key", false));
            this.model.setStartTime(extras.getLong("bankId"));
            this.model.setEndTime(extras.getLong("entryId"));
            this.model.setFlag(extras.getBoolean("auto_switch_key", false));
            this.model.setBankCode(extras.getString("additional_request_key"));
            this.model.setAutoLogin(extras.getBoolean("show_all_login_tab"));
            this.model.setAccountNumber(extras.getString("error_msg"));
            this.model.setAgreed(extras.getBoolean("show_import_email_btn"));
            this.model.setReady(extras.getBoolean("do_auto_login_entry"));
            this.model.setAccountId(extras.getLong("simple_card_id"));
            this.model.setToken(extras.getString("loanProductCode"));
        }
    }

    /**
     * Setup can continue when either id is positive. Only when both the bank id and the entry id
     * are ≤ 0 is the error reported and true returned.
     */
    public boolean handleMissingIds() {
        if (this.model.getStartTime() <= 0 && this.model.getEndTime() <= 0) {
            this.view.onDataInitError();
            return true;
        }
        return false;
    }

    /**
     * Starts two independent loads. The bank list is used only for its selectSavePwd flag. The
     * second load fetches the entry when an entry id exists, and otherwise the bank by its stored
     * id.
     */
    public void loadBankAndEntry() {
        this.view.bind(BAALoadUtils.loadBankList()).subscribe(new BACSimpleSubscriber() {

            public void onNext(Object object) {
                this.applyBankList((BAABankListResult) object);
            }

            public void applyBankList(BAABankListResult result) {
                if (result != null) {
                    NbkLoginPresenter.this.selectSavePwd = result.selectSavePwd;
                }
            }
        });
        if (this.model.getEndTime() > 0) {
            this.view.bind(BAALoadUtils.loadEntry(this.model.getEndTime(), this.model.getAutoLogin())).subscribe(new BACSimpleSubscriber() {

                public void onNext(Object object) {
                    this.applyEntry((BACNbkEntry) object);
                }

                public void applyEntry(BACNbkEntry entry) {
                    // Calls the base subscriber's onNext first, then hides the loading view.
                    super.onNext(entry);
                    NbkLoginPresenter.this.view.hideLoading();
                    // A missing entry, whether from an empty result or from onError below, falls
                    // back to loading the bank by the id taken from the intent.
                    if (entry == null) {
                        NbkLoginPresenter.this.loadBankById();
                        return;
                    }
                    // The entry's own bank replaces the intent's bank id. If the entry has no bank
                    // the id becomes 0 and applyBank receives null, which reports an init error.
                    long bankId = 0;
                    if (entry.nbkBank != null) {
                        bankId = entry.nbkBank.bankId;
                    }
                    NbkLoginPresenter.this.model.setStartTime(bankId);
                    NbkLoginPresenter.this.model.setEntry(entry);
                    // The remember flag is cleared for an entry loaded here; refreshView and
                    // tryAutoLogin branch on it.
                    NbkLoginPresenter.this.model.setRemember(false);
                    NbkLoginPresenter.this.applyBank(entry.nbkBank);
                }

                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // Routes errors into the same path as a null result, so a failed entry load
                    // still tries the bank.
                    this.applyEntry(null);
                }
            });
        } else {
            this.loadBankById();
        }
    }

    /**
     * A load error is treated as a null bank, which makes applyBank report an init error.
     */
    public void loadBankById() {
        this.view.bind(BAALoadUtils.loadBank(this.model.getStartTime())).subscribe(new BACSimpleSubscriber() {

            public void onNext(Object object) {
                this.applyBankResult((BACNbkBank) object);
            }

            public void applyBankResult(BACNbkBank bank) {
                super.onNext(bank);
                NbkLoginPresenter.this.view.hideLoading();
                NbkLoginPresenter.this.applyBank(bank);
            }

            public void onError(Throwable throwable) {
                super.onError(throwable);
                this.applyBankResult(null);
            }
        });
    }

    /**
     * Stores the bank, then resolves the entry's login type if there is an entry. An entry without
     * an accessName is matched against bank.loginTypes by type. Otherwise the bank accesses are
     * searched by name, and then by input type within the matching access. Error returns skip
     * view.initLoginTypes; every other path reaches it.
     */
    public void applyBank(BACNbkBank bank) {
        if (bank == null) {
            this.view.onDataInitError();
            return;
        }
        this.model.setBank(bank);
        if (this.model.getEntry() != null) {
            // Cleared first so that a stale type from an earlier call cannot survive when nothing
            // matches.
            this.model.setLoginType(null);
            if (StrUtils.isEmpty(this.model.getEntry().accessName)) {
                if (StrongUtils.isEmpty(this.model.getBank().loginTypes)) {
                    this.view.onDataInitError();
                    return;
                }
                for (BACNbkBankLoginType loginType : this.model.getBank().loginTypes) {
                    // The first login type whose type equals the entry's nbkInputType is converted
                    // and kept, and verify-required is set to false.
                    if (loginType == null || loginType.type != this.model.getEntry().nbkInputType) continue;
                    this.model.setLoginType(BAALink.toAccessInputLoginType(loginType));
                    this.model.setVerifyRequired(false);
                    break;
                }
            }
            else {
                String accessName = this.model.getEntry().accessName;
                // There is no break in this loop, so when several available accesses share the
                // entry's accessName the last one wins. A matching access still sets the bank
                // access and verify flag even when none of its input types match.
                for (BACNbkBankAccess bankAccess : this.model.getBank().bankAccess) {
                    if (bankAccess == null || !bankAccess.isAvailable || StrongUtils.isEmpty(bankAccess.accessInputLoginTypes) || !accessName.equals(bankAccess.accessName)) continue;
                    this.model.setBankAccess(bankAccess);
                    this.model.setVerifyRequired(bankAccess.supportCreditCard);
                    // Also unbroken, so the last available input type equal to the entry's
                    // nbkInputType becomes the login type.
                    for (BACNbkAccessInputLoginType inputLoginType : bankAccess.accessInputLoginTypes) {
                        if (inputLoginType == null || !inputLoginType.isAvailable || this.model.getEntry().nbkInputType != inputLoginType.type) continue;
                        this.model.setLoginType(inputLoginType);
                    }
                }
            }
            // When no type matched, the entry is dropped and the screen falls back to the no-entry
            // mode. Example: an entry with input type 3 against an access offering types 1 and 2
            // leaves loginType null, so entry becomes null.
            if (this.model.getLoginType() == null) {
                this.model.setEntry(null);
            }
        }
        this.view.initLoginTypes();
    }

    /**
     * Requires applyBank to have stored a bank; a null bank would throw here.
     */
    public void showBankNameTitle() {
        this.view.showBankTitle(this.model.getBank().bankName);
    }

    /**
     * Fills the view in one of three modes. An entry without autoLogin gets a fixed account and
     * hidden tabs, unless remember is set. An entry with autoLogin gets tabs from the entry's own
     * access types. With no entry, the filtered first access is used along with the cached tab,
     * account and password. Platform code 141 clears the password at the end in every mode.
     */
    public void refreshView() {
        if (this.model.getEntry() != null) {
            if (!this.model.getAutoLogin()) {
                int index = -1;
                this.applyAccessWithCredit(this.model.getBankAccess(), this.model.getVerifyRequired());
                this.view.setLoginTypeTabVisible(false);
                this.view.updateAccountInput(false);
                this.view.setAccountText(this.model.getEntry().entryName);
                // With remember set, the account becomes editable and the tab list comes from the
                // first bank access. Without it, the account stays locked to the entry name.
                if (this.model.getRemember()) {
                    index = BAANbkInputTypeInfoHelper.indexOfInputType(this.model.getEntry());
                    // An index of -1 reports an init error, but setupLoginTypes still runs with
                    // the previous inputTypeIndex.
                    if (index <= -1) {
                        this.view.onDataInitError();
                    } else {
                        this.inputTypeIndex = index;
                    }
                    // Indexes element 0 directly, so the bank must have at least one access here.
                    this.setupLoginTypes(this.model.getBank().bankAccess.get(0).accessInputLoginTypes);
                    this.view.setAccountEditable(true);
                }
                else {
                    this.view.setAccountEditable(false);
                }
                // Shows the model's constant text rather than a stored password, and only when the
                // entry has a password and this bank's cached flag is set. doLogin turns that
                // exact text back into null.
                this.view.setPasswordText(this.model.getEntry().hasPwd && BAACacheHelper.isFlagSet(this.model.getStartTime()) ? this.model.getConstantText() : "");
                // A message passed in the intent, kept through setAccountNumber, takes precedence
                // over the entry's own errMsg.
                this.view.showErrorDialog(StrUtils.isEmpty(this.model.getAccountNumber()) ? this.model.getEntry().errMsg : this.model.getAccountNumber());
                this.view.setImportBankVisible(false);
            }
            else {
                this.view.showErrorDialog(StrUtils.isEmpty(this.model.getAccountNumber()) ? this.model.getEntry().errMsg : this.model.getAccountNumber());
                this.applyAccessWithCredit(this.model.getBankAccess(), this.model.getVerifyRequired());
                int index = BAANbkInputTypeInfoHelper.indexOfInputType(this.model.getEntry());
                if (index <= -1) {
                    this.view.onDataInitError();
                } else {
                    this.inputTypeIndex = index;
                }
                this.setupLoginTypes(BAANbkInputTypeInfoHelper.getAccessInputLoginTypes(this.model.getEntry()));
                this.view.setAccountText(this.model.getEntry().entryName);
                this.view.setPasswordText(this.model.getEntry().hasPwd && BAACacheHelper.isFlagSet(this.model.getStartTime()) ? this.model.getConstantText() : "");
                this.view.setImportBankVisible(true);
            }
        }
        else {
            // filterBankAccess may already have asked the view to finish. The emptiness check
            // below is what stops this method from indexing an empty list.
            this.filterBankAccess();
            if (StrongUtils.isEmpty(this.model.getBank().bankAccess)) {
                return;
            }
            this.applyAccess(this.model.getBank().bankAccess.get(0));
            // The cached count for this bank holds a login type saved after a successful login.
            // indexOfType maps it to a tab position, and -1 (nothing cached or the type is not
            // offered) selects the first tab. Example: a cached type equal to the second entry's
            // type gives index 1.
            int index = BAANbkInputTypeInfoHelper.indexOfType(this.model.getBank().bankAccess.get(0).accessInputLoginTypes, BAACacheHelper.getCount(this.model.getStartTime()));
            if (index <= -1) {
                this.inputTypeIndex = 0;
            } else {
                this.inputTypeIndex = index;
            }
            this.setupLoginTypes(this.model.getBank().bankAccess.get(0).accessInputLoginTypes);
            this.view.setAccountText(BAACacheHelper.getSecondaryText(this.model.getStartTime()));
            // The account is always prefilled from the cache. The cached password is used only
            // when this bank's flag is set, otherwise the field is left empty.
            this.view.setPasswordText(BAACacheHelper.isFlagSet(this.model.getStartTime()) ? BAACacheHelper.getText(this.model.getStartTime()) : "");
            this.view.setImportBankVisible(this.model.getAgreed());
        }
        // Runs after every branch above, so this platform never gets a prefilled password.
        if (SDKManager.getInstance().getPlatformCode() == 141) {
            this.view.setPasswordText("");
        }
    }

    /**
     * Adds one tab per type in list order. The type at inputTypeIndex becomes the model's login
     * type; if the index is past the end, the previous login type stays. Example: with 3 types and
     * index 2, tab 1 is added with true, the third type is selected, and progress is updated with
     * 3.
     */
    public void setupLoginTypes(List<BACNbkAccessInputLoginType> accessInputLoginTypes) {
        for (int i = 0; i < accessInputLoginTypes.size(); ++i) {
            // The third argument is true only for position 1, and only when there are at least
            // three types.
            if (accessInputLoginTypes.size() >= 3 && i == 1) {
                this.view.addLoginTypeTab(i, accessInputLoginTypes.get(i), true);
            } else {
                this.view.addLoginTypeTab(i, accessInputLoginTypes.get(i), false);
            }
            if (i != this.inputTypeIndex) continue;
            this.model.setLoginType((BACNbkAccessInputLoginType) accessInputLoginTypes.get(this.inputTypeIndex));
        }
        // Tabs are shown only when there is a choice; one or zero types hide the row.
        if (accessInputLoginTypes.size() > 1) {
            this.view.updateProgress(accessInputLoginTypes.size());
            this.view.setLoginTypeTabVisible(true);
        }
        else {
            this.view.setLoginTypeTabVisible(false);
        }
    }

    /**
     * Mutates the bank's own access list held by the model. When isBaaConfigured is true, every
     * access without supportCreditCard is removed in place. Example: [A no, B no, C yes] removes A
     * at i=0, then B after stepping back, leaving only C.
     */
    public void filterBankAccess() {
        if (StrongUtils.isEmpty(this.model.getBank().bankAccess)) {
            this.view.finishWithToast("\u8be5\u7f51\u94f6\u6682\u505c\u670d\u52a1");
            return;
        }
        if (this.model.isBaaConfigured()) {
            for (int i = 0; i < this.model.getBank().bankAccess.size(); ++i) {
                if (this.model.getBank().bankAccess.get(i).supportCreditCard) continue;
                this.model.getBank().bankAccess.remove(i);
                // the next access has moved into this slot, check it as well
                --i;
            }
        }
        // Filtering can empty a list that was non-empty before, so emptiness is checked again.
        if (StrongUtils.isEmpty(this.model.getBank().bankAccess)) {
            this.view.finishWithToast("\u8be5\u7f51\u94f6\u6682\u505c\u670d\u52a1");
        }
    }

    public int getInputTypeIndex() {
        return this.inputTypeIndex;
    }

    /**
     * The bank id is the value kept through setStartTime.
     */
    public long getBankId() {
        return this.model.getStartTime();
    }

    public boolean isSupportCreditCard() {
        return this.model.getVerifyRequired();
    }

    public boolean isAutoSwitch() {
        return this.model.isAccessTypeOne();
    }

    public boolean hasSmsCaptcha() {
        return this.model.getBank().hasSmsCaptcha;
    }

    public boolean isNoEntry() {
        return this.model.getLoginType() == null;
    }

    public boolean isLoginFlagSet() {
        return this.model.isAccessTypeTwo();
    }

    public String getBankNameText() {
        return StrUtils.nullToEmpty(this.model.getBank().bankName);
    }

    public String getPhoneText() {
        return StrUtils.nullToEmpty(this.model.getBank().phone);
    }

    /**
     * A null access is ignored; otherwise the access's own credit-card support becomes the verify
     * flag.
     */
    public void applyAccess(BACNbkBankAccess bankAccess) {
        if (bankAccess != null) {
            this.applyAccessWithCredit(bankAccess, bankAccess.supportCreditCard);
        }
    }

    /**
     * The two URLs are copied only from an access that supports credit cards, otherwise earlier
     * values stay. Password help is hidden in both branches. The forget-password link appears only
     * when requireCredit is true and the value kept through setUserName is non-empty.
     * getCardOpenUrl returns that same value.
     */
    public void applyAccessWithCredit(BACNbkBankAccess bankAccess, boolean requireCredit) {
        if (bankAccess != null && bankAccess.supportCreditCard) {
            this.model.setUserName(bankAccess.forgetUrl);
            this.model.setPassword(bankAccess.openUrl);
        }
        this.model.setVerifyRequired(requireCredit);
        if (requireCredit) {
            this.view.setPasswordHelpVisible(false);
            this.view.setForgetPasswordVisible(!StrUtils.isEmpty(this.model.getUserName()));
        }
        else {
            this.view.setPasswordHelpVisible(false);
            this.view.setForgetPasswordVisible(false);
        }
    }

    public String getCardOpenUrl() {
        return this.model.getUserName();
    }

    /**
     * Keeps per-tab input so switching tabs can restore it. Values are keyed by accessName, then
     * by login type in a SparseArray. SparseArray.append replaces an existing value for the same
     * key. Nothing is stored when no login type is chosen.
     */
    public void cacheInputValues(String nameValue, String pwdValue) {
        if (this.model.getLoginType() == null) {
            return;
        }
        if (this.model.getPwdHint(this.model.getLoginType().accessName) == null) {
            this.model.putPwdHint(this.model.getLoginType().accessName, new SparseArray());
        }
        this.model.getPwdHint(this.model.getLoginType().accessName).append(this.model.getLoginType().type, nameValue);
        if (this.model.getNameHint(this.model.getLoginType().accessName) == null) {
            this.model.putNameHint(this.model.getLoginType().accessName, new SparseArray());
        }
        this.model.getNameHint(this.model.getLoginType().accessName).append(this.model.getLoginType().type, pwdValue);
    }

    public void restoreCachedValues() {
        // The caching side stores the account in the pwd-hint map and the password in the
        // name-hint map, so they are read back crossed here.
        String accountText = null;
        String passwordText = null;
        // Missing maps for this accessName are created empty, so the lookups below return null
        // instead of throwing. With no login type, both fields are cleared.
        BACNbkAccessInputLoginType loginType = this.model.getLoginType();
        if (loginType != null) {
            if (this.model.getPwdHintMap().get(this.model.getLoginType().accessName) == null) {
                this.model.getPwdHintMap().put(this.model.getLoginType().accessName, new SparseArray());
            }
            if (this.model.getNameHintMap().get(this.model.getLoginType().accessName) == null) {
                this.model.getNameHintMap().put(this.model.getLoginType().accessName, new SparseArray());
            }
            accountText = this.model.getPwdHintMap().get(this.model.getLoginType().accessName).get(this.model.getLoginType().type);
            passwordText = this.model.getNameHintMap().get(this.model.getLoginType().accessName).get(this.model.getLoginType().type);
        }
        this.view.setAccountText(StrUtils.nullToEmpty(accountText));
        this.view.setPasswordText(StrUtils.nullToEmpty(passwordText));
    }

    /**
     * The checks run in order. First, the intent flag plus this bank's cached flag returns true.
     * Next, an entry answers by its hasPwd plus the cached flag. Otherwise a bank without SMS
     * captcha plus the cached flag decides. Any exception along the way yields false.
     */
    public boolean canAutoLogin() {
        try {
            if (this.model.getFlag() && BAACacheHelper.isFlagSet(this.model.getStartTime())) {
                return true;
            }
            if (this.model.getEntry() != null) {
                return this.model.getEntry().hasPwd && BAACacheHelper.isFlagSet(this.model.getStartTime());
            }
            if (this.model.getBank() != null) {
                return !this.model.getBank().hasSmsCaptcha && BAACacheHelper.isFlagSet(this.model.getStartTime());
            }
            return false;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Reports only the first failing check and returns false after showing it. The account is
     * checked only when no usable entry exists, then the password (empty, or shorter than 4
     * characters), then consent. Example: "abc" as the password gives password_err, and consent is
     * not checked. A result of 0 means no error.
     */
    public boolean validateInputs(boolean isEntryAvailable, String inputLabel, String inputValue, String password, boolean conditionChecked) {
        int errorRes;
        int inputErrorRes = 0;
        if (!isEntryAvailable) {
            inputErrorRes = this.getInputError(inputLabel, inputValue);
        }
        if (inputErrorRes <= 0) {
            if (TextUtils.isEmpty(password)) {
                inputErrorRes = R.string.baa_add_account_password_null;
            }
            else if (password.length() < 4) {
                inputErrorRes = R.string.baa_add_account_password_err;
            }
        }
        if (inputErrorRes <= 0) {
            // Consent matters only when account and password both passed.
            errorRes = conditionChecked ? inputErrorRes : R.string.baa_add_account_consent_no;
        }
        else {
            errorRes = inputErrorRes;
        }
        if (errorRes <= 0) {
            return true;
        }
        this.view.showErrorDialog(errorRes);
        return false;
    }

    /**
     * Returns 0 when the value is acceptable. "card" and "identity" check emptiness, then format.
     * "mobile" and any other label, including null, check only emptiness, each with its own
     * message.
     */
    public int getInputError(String inputType, String inputValue) {
        if (StrUtils.isEqual(inputType, "card")) {
            if (TextUtils.isEmpty(inputValue)) {
                return R.string.baa_add_account_cardnum_null;
            }
            if (!StrUtils.isBankCardNumber(inputValue)) {
                return R.string.baa_add_account_cardnum_prompt;
            }
            return 0;
        }
        if (StrUtils.isEqual(inputType, "identity")) {
            if (TextUtils.isEmpty(inputValue)) {
                return R.string.baa_add_account_id_null;
            }
            if (!StrUtils.isIdCardNumber(inputValue)) {
                return R.string.baa_add_account_id_prompt;
            }
            return 0;
        }
        if (StrUtils.isEqual(inputType, "mobile")) {
            if (TextUtils.isEmpty(inputValue)) {
                return R.string.baa_add_phone_id_null;
            }
            return 0;
        }
        if (TextUtils.isEmpty(inputValue)) {
            return R.string.baa_add_account_name_null;
        }
        return 0;
    }

    /**
     * Builds the credentials, validates them, then starts one login stream. Entry mode is used
     * when the entry's input type equals the selected login type's; otherwise account mode uses
     * the selected type. The memory checkbox is read before the login starts, for the auto-login
     * record at the end.
     */
    public void doLogin() {
        this.view.hideKeyboard();
        this.view.showErrorDialog(null);
        String password = null;
        // An existing entry always logs in under its own entry name, ignoring the account field.
        String accountName = this.model.getEntry() != null ? this.model.getEntry().entryName : StrUtils.trimText(this.view.getAccountText());
        // Visibility 0 is View.VISIBLE. A visible field supplies the trimmed password; a hidden
        // field falls back to the constant text or the model's default password.
        if (this.view.getPasswordVisibility() == 0) {
            if (!StrUtils.isEmpty(this.view.getPasswordText())) {
                password = this.view.getPasswordText().trim();
            }
        } else if (this.model.getEntry() != null) {
            if (this.model.getEntry().hasPwd) {
                password = this.model.getConstantText();
            } else {
                password = this.model.getDefaultPassword();
            }
        } else {
            password = this.model.getDefaultPassword();
        }
        boolean rememberFlag = this.view.isMemoryChecked();
        // An entry counts as available only with mId > 0; only then is the account check skipped.
        if (!this.validateInputs(this.model.getEntry() != null && this.model.getEntry().mId > 0, this.model.getAccessInputLabel(), accountName, password, this.view.isConsentChecked())) {
            return;
        }
        this.view.showLoading();
        // The constant text shown for a saved entry password is sent as null rather than as a
        // password.
        if (StrUtils.isEqual(password, this.model.getConstantText()) && this.model.getEntry() != null) {
            password = null;
        }
        SubscriberHelper.unsubscribe(this.loadSubscription);
        this.pointParams = null;
        this.pointParams = new HashMap();
        if (this.model.getEntry() == null) {
            BAAActionRecord.record(2016);
        }
        // Switching to a tab whose input type differs from the entry's sends this attempt through
        // account login instead.
        if (this.model.getEntry() != null && this.model.getEntry().nbkInputType == BAAAccessInputTypeInfoHelper.getInputType(this.model.getLoginType())) {
            this.pointParams.put("login_type", "2");
            this.pointParams.put("access_name", this.model.getEntry().accessName);
            this.pointParams.put("input_type", "" + this.model.getEntry().nbkInputType);
            this.loadSubscription = this.view.bind(this.bindLoader.loginByEntry(this.model.getEntry().mId, accountName, password, true, this.model.getBank().bankId, this.model.getBank().bankName, this.model.getVerifyRequired(), this.model.getLoginType() != null ? this.model.getLoginType().select : null, this.model.getBankCode())).subscribe(this.createLoginSubscriber());
        } else {
            // This event is sent before the null login-type check below, so it is recorded even
            // when that check aborts.
            PointSDK.onEvent("IMPORT_LOGIN_TAB" + (this.tabIndex + 1) + "_NETBANK", "" + this.model.getBank().bankId);
            if (this.model.getLoginType() == null) {
                this.view.onDataInitError();
                return;
            }
            String accessName = this.model.getLoginType().accessName;
            int inputType = BAAAccessInputTypeInfoHelper.getInputType(this.model.getLoginType());
            this.pointParams.put("login_type", "1");
            this.pointParams.put("access_name", accessName);
            this.pointParams.put("input_type", "" + inputType);
            this.loadSubscription = this.view.bind(this.bindLoader.loginByAccount(inputType, accessName, accountName, password, true, this.model.getBank().bankId, this.model.getBank().bankName, this.model.getVerifyRequired(), this.model.getLoginType().select, this.model.getBankCode(), this.model.getAccountId(), this.model.getToken())).subscribe(this.createLoginSubscriber());
        }
        PointSDK.onEvent("LOGIN_CLICK", this.pointParams);
        // Record 2020 is written when canAutoLogin holds but the memory box was unchecked at click
        // time.
        if (this.canAutoLogin() && !rememberFlag) {
            BAAActionRecord.record(2020);
        }
    }

    /**
     * Each call builds a fresh subscriber. The login stream may emit several actuators, and each
     * one passes through handleActuator. A stream error only shows the generic message and resets
     * the dialogs.
     */
    private Subscriber<BACNbkLoginActuator> createLoginSubscriber() {
        return new Subscriber<BACNbkLoginActuator>() {

            public void onCompleted() {
                Log.debug("onCompleted Actuator", "");
            }

            public void onError(Throwable throwable) {
                Log.debug("onError Actuator", throwable == null ? "" : throwable.getMessage());
                NbkLoginPresenter.this.view.hideLoading();
                NbkLoginPresenter.this.view.dismissVerifyDialog();
                NbkLoginPresenter.this.view.resetVerifyDialog();
                NbkLoginPresenter.this.view.showErrorDialog("\u672a\u77e5\u9519\u8bef");
            }

            public void onNext(BACNbkLoginActuator actuator) {
                this.handleActuator(actuator);
            }

            // Handles three outcomes. Success saves the cache and continues the flow. An abandoned
            // actuator or one without a status is cancelled silently. Otherwise the status
            // decides: progress states update the message and keep listening, a wait for
            // interaction opens the captcha dialog, and every other status cancels and shows the
            // error.
            public void handleActuator(BACNbkLoginActuator actuator) {
                String text = null;
                NbkLoginPresenter.this.model.setLoading(true);
                if (actuator != null) {
                    Log.debug("BAANbkLoginActuator", actuator.toString());
                    // Without an entry id on the actuator, -1 is stored as the selected id.
                    NbkLoginPresenter.this.model.setSelectedId(actuator.getEntryId() == null ? -1 : actuator.getEntryId());
                }
                // Only a Boolean true counts as success; a null login result is treated as not
                // successful.
                if ((actuator == null || actuator.getLoginSuccess() == null) || actuator.getLoginSuccess() != true) {
                    if ((actuator == null || actuator.getLastExecutorStatus() == null) || actuator.isAbandon()) {
                        SubscriberHelper.unsubscribe(NbkLoginPresenter.this.loadSubscription);
                        if (actuator != null) {
                            NbkLoginPresenter.this.bindLoader.cancel(actuator);
                        }
                        NbkLoginPresenter.this.view.hideLoading();
                        NbkLoginPresenter.this.view.resetVerifyDialog();
                        return;
                    }
                    // intermediate states update the view and keep the login running
                    switch (actuator.getLastExecutorStatus().status) {
                        case EstablishingInteractions: {
                            if (actuator.getLastExecutorStatus().result != null) {
                                text = actuator.getLastExecutorStatus().result.getPrompt();
                            }
                            if (null == text) {
                                text = "\u6b63\u5728\u53d1\u9001\u6570\u636e...";
                            }
                            NbkLoginPresenter.this.view.setLoadingMessage(text);
                            return;
                        }
                        case Login: {
                            if (actuator.getLastExecutorStatus().result != null) {
                                NbkLoginPresenter.this.view.setLoadingMessage(actuator.getLastExecutorStatus().result.getPrompt());
                            }
                            NbkLoginPresenter.this.view.resetVerifyDialog();
                            NbkLoginPresenter.this.view.showLoading();
                            return;
                        }
                        case LoginProgress: {
                            if (actuator.getLastExecutorStatus().result != null) {
                                NbkLoginPresenter.this.view.setLoadingMessage(actuator.getLastExecutorStatus().result.getPrompt());
                            }
                            NbkLoginPresenter.this.view.resetVerifyDialog();
                            NbkLoginPresenter.this.view.showLoading();
                            return;
                        }
                        // The stream is unsubscribed but the actuator is not cancelled. It is
                        // handed to the view so resumeVerification or cancelVerification can
                        // continue it.
                        case WaitInteractions: {
                            PointSDK.onEvent("LOGIN_CAPTCHA");
                            SubscriberHelper.unsubscribe(NbkLoginPresenter.this.loadSubscription);
                            NbkLoginPresenter.this.view.hideLoading();
                            NbkLoginPresenter.this.view.setVerifyActuator(actuator);
                            NbkLoginPresenter.this.view.showVerification(actuator.getLastLoginVerification(), actuator.getBankName(), "", actuator.getLastExecutorStatus());
                            NbkLoginPresenter.this.view.showVerifyDialog();
                            return;
                        }
                        // Sends the failure events with the bank id, plus the entry id when there
                        // is one. The suffix "   1" marks a login without an entry and "   2" one
                        // with an entry. It then breaks into the shared cleanup below.
                        case LoginFailure: {
                            if (NbkLoginPresenter.this.pointParams == null) {
                                NbkLoginPresenter.this.pointParams = new HashMap();
                            }
                            NbkLoginPresenter.this.pointParams.put("bank_id", "" + NbkLoginPresenter.this.model.getStartTime());
                            if (NbkLoginPresenter.this.model.getEntry() != null) {
                                NbkLoginPresenter.this.pointParams.put("entry_id", "" + NbkLoginPresenter.this.model.getEntry().mId);
                            }
                            PointSDK.onEvent("LOGIN_FAIL", NbkLoginPresenter.this.pointParams);
                            CbPointUtil.onEvent("VALIDATE_NETBANK_FAILURE");
                            if (NbkLoginPresenter.this.model.getEntry() == null) {
                                PointSDK.onEvent("VALIDATE_NETBANK_FAILURE", NbkLoginPresenter.this.model.getStartTime() + "   1");
                            } else {
                                PointSDK.onEvent("VALIDATE_NETBANK_FAILURE", NbkLoginPresenter.this.model.getStartTime() + "   2");
                            }
                            break;
                        }
                        // Statuses not listed take the same cleanup as a failure, without the
                        // failure events.
                        default:
                            break;
                    }
                    SubscriberHelper.unsubscribe(NbkLoginPresenter.this.loadSubscription);
                    NbkLoginPresenter.this.bindLoader.cancel(actuator);
                    NbkLoginPresenter.this.view.hideLoading();
                    NbkLoginPresenter.this.view.dismissVerifyDialog();
                    NbkLoginPresenter.this.view.resetVerifyDialog();
                    // A prompt from the result is shown through showLoginError. Without a result,
                    // the error dialog is cleared. The text falls back to the generic message only
                    // for the event parameter.
                    if (actuator.getLastExecutorStatus().result != null) {
                        text = actuator.getLastExecutorStatus().result.getPrompt();
                        NbkLoginPresenter.this.view.showLoginError(actuator, text);
                    }
                    else {
                        NbkLoginPresenter.this.view.showErrorDialog(null);
                    }
                    if (NbkLoginPresenter.this.pointParams == null) {
                        NbkLoginPresenter.this.pointParams = new HashMap();
                    }
                    if (StrUtils.isEmpty(text)) {
                        text = "\u672a\u77e5\u9519\u8bef";
                    }
                    NbkLoginPresenter.this.pointParams.put("error_msg", text);
                }
                else {
                    // Caches, per bank id, whether to remember, the password text (or "" when not
                    // remembered) and the account name from the actuator.
                    SubscriberHelper.unsubscribe(NbkLoginPresenter.this.loadSubscription);
                    boolean remember = NbkLoginPresenter.this.view.isMemoryChecked();
                    BAACacheHelper.saveFlag(NbkLoginPresenter.this.model.getStartTime(), remember);
                    BAACacheHelper.saveText(NbkLoginPresenter.this.model.getStartTime(), remember ? NbkLoginPresenter.this.view.getPasswordText().toString() : "");
                    BAACacheHelper.saveSecondaryText(NbkLoginPresenter.this.model.getStartTime(), actuator.getAccountName());
                    if (NbkLoginPresenter.this.model.getEntry() == null) {
                        PointSDK.onEvent("VALIDATE_NETBANK_SUCCESS", NbkLoginPresenter.this.model.getBank().bankId + "   1");
                        BAAActionRecord.record(2017);
                    } else {
                        PointSDK.onEvent("VALIDATE_NETBANK_SUCCESS", NbkLoginPresenter.this.model.getBank().bankId + "   2");
                    }
                    PointSDK.onEvent("LOGIN_SUCCESS");
                    CbPointUtil.onEvent("VALIDATE_NETBANK_SUCCESS");
                    NbkLoginPresenter.this.view.onBindFinish();
                    NbkLoginPresenter.this.view.hideLoading();
                    NbkLoginPresenter.this.view.resetVerifyDialog();
                    NbkLoginPresenter.this.view.hideKeyboard();
                    TDBindNbkBankData data = new TDBindNbkBankData();
                    data.bankId = NbkLoginPresenter.this.model.getStartTime();
                    data.additionalRequest = NbkLoginPresenter.this.model.getBankCode();
                    // A first-time bind opens the result screen. Otherwise the selected id is
                    // reset and the sync time for the actuator's entry is stored. The current type
                    // is also cached as the count that refreshView later maps to a tab, and bank
                    // parsing starts.
                    if (!NbkLoginPresenter.this.model.getLoggedIn()) {
                        NbkLoginPresenter.this.view.openBindResult(data);
                    } else {
                        NbkLoginPresenter.this.model.setSelectedId(-1L);
                        BAAStatusWarehouse.getInstance().setSyncTime(String.valueOf(actuator.getEntryId()), System.currentTimeMillis());
                        BAACacheHelper.saveCount(NbkLoginPresenter.this.model.getStartTime(), NbkLoginPresenter.this.model.getLoginType().type);
                        NbkLoginPresenter.this.view.startBankParse(data, actuator.getEntryId(), actuator.getBankId());
                    }
                }
            }
        };
    }

    /**
     * The entry id is the value kept through setEndTime.
     */
    public long getEntryId() {
        return this.model.getEndTime();
    }

    /**
     * A null type is ignored. Otherwise the model's type changes and the view redraws the account
     * input, passing the tip flag through.
     */
    public void selectLoginType(BACNbkAccessInputLoginType loginType, boolean tip) {
        if (loginType == null) {
            return;
        }
        this.model.setLoginType(loginType);
        this.view.updateAccountInput(tip);
    }

    public boolean matchesAccountName(String accountName) {
        return StrUtils.isEqual(this.model.getAccessInputLabel(), accountName);
    }

    public String getAccessInputHint() {
        return this.model.getAccessInputHint();
    }

    public String getAccessInputTip() {
        return this.model.getAccessInputTip();
    }

    /**
     * True when no login type is chosen, when it has no access name, or when the helper calls its
     * type plain.
     */
    public boolean isPlainLogin() {
        return this.model.getLoginType() == null || StrUtils.isEmpty(this.model.getLoginType().accessName) || BAAAccessInputTypeInfoHelper.isPlainInputType(this.model.getLoginType());
    }

    public String getAccountLabel() {
        return BAAAccessInputTypeInfoHelper.getAccountLabel(this.model.getLoginType());
    }

    public String getAccountHint() {
        return BAAAccessInputTypeInfoHelper.getAccountHint(this.model.getLoginType());
    }

    public String getPasswordLabel() {
        return BAAAccessInputTypeInfoHelper.getPasswordLabel(this.model.getLoginType());
    }

    public String getPasswordHint() {
        return BAAAccessInputTypeInfoHelper.getPasswordHint(this.model.getLoginType());
    }

    public long getAccessId() {
        return BAAAccessInputTypeInfoHelper.getAccessId(this.model.getLoginType());
    }

    public boolean isImportMode() {
        return this.model.getAutoLogin();
    }

    public long getSelectedId() {
        return this.model.getSelectedId();
    }

    /**
     * Unsubscribes the old stream, then submits the code for the same actuator. The new stream's
     * emissions go back through handleActuator, so a second captcha or a failure is handled as
     * before.
     */
    public void resumeVerification(String verificationCode, BACNbkLoginActuator actuator) {
        SubscriberHelper.unsubscribe(this.loadSubscription);
        this.loadSubscription = this.view.bind(this.bindLoader.submitCaptcha(actuator, verificationCode)).subscribe(this.createLoginSubscriber());
    }

    /**
     * Ends a login paused for verification: the actuator is cancelled, the dialogs are closed and
     * a cancellation message is shown.
     */
    public void cancelVerification(BACNbkLoginActuator actuator) {
        SubscriberHelper.unsubscribe(this.loadSubscription);
        this.bindLoader.cancel(actuator);
        this.view.hideLoading();
        this.view.dismissVerifyDialog();
        this.view.resetVerifyDialog();
        this.view.showErrorDialog(R.string.baa_nbk_login_cancel_verification);
    }

    /**
     * With remember set, the entry is dropped and no login starts. Otherwise doLogin runs only for
     * an existing entry whose ready flag (from "do_auto_login_entry") is set.
     */
    public void tryAutoLogin() {
        if (this.model.getRemember()) {
            this.model.setEntry((BACNbkEntry) null);
        }
        if (this.model.getEntry() != null && this.model.getReady() && !this.model.getRemember()) {
            this.doLogin();
        }
    }

    public boolean isSelectSavePwd() {
        return this.selectSavePwd;
    }

    /**
     * Returns the value kept through setToken, which loadFromIntent reads from "loanProductCode".
     */
    public String getAccountId() {
        return this.model.getToken();
    }
}
