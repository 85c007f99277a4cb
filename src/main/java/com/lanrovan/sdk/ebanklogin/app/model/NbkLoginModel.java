/*
 * Holds the mutable state of a bank login flow: the selected bank and entry, login type, account
 * and credentials, progress flags and timing, plus per-bank hint caches. Most members are plain
 * accessors with no validation. The access-type and input-text queries delegate to
 * BAAAccessInputTypeInfoHelper using whatever loginType holds at call time, and the enablement
 * checks read BAASDK on each call rather than caching.
 */
package com.lanrovan.sdk.ebanklogin.app.model;

import android.util.SparseArray;

import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankAccess;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.utils.BAAAccessInputTypeInfoHelper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class NbkLoginModel {

    private String bankCode;
    private BACNbkBank bank;
    private String accountNumber;
    private BACNbkEntry entry;
    private BACNbkAccessInputLoginType loginType;
    private BACNbkBankAccess bankAccess;
    private boolean verifyRequired;//是否需要验证码
    private String token;
    /**
     * Hint caches keyed by bank code, each holding a SparseArray of hint text filled through
     * putNameHint and putPwdHint.
     */
    private HashMap<String, SparseArray<String>> nameHintMap = new HashMap<>();
    private HashMap<String, SparseArray<String>> pwdHintMap = new HashMap<>();

    /**
     * AtomicBoolean makes set and get of the loading flag visible across threads without extra
     * locking.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Defaults hold until the setters run: selectedId -1, accountId 0, agreed and remember false.
     */
    private long selectedId = -1;
    private boolean agreed = false;
    private long accountId = 0;
    private boolean remember = false;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public boolean getRemember() {
        return remember;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    /**
     * Not cached: queries BAASDK on every call.
     */
    public boolean isSdkEnabled() {
        return BAASDK.getHostInfoExtractor().isSdkEnabled();
    }

    private boolean loggedIn;

    /**
     * Timestamps start at 0 and are only stored here; this class computes no duration from them.
     */
    private long startTime = 0L;
    private long endTime = 0L;
    /**
     * Boxed Boolean: getFlag returns null until setFlag runs, so unboxing it earlier throws
     * NullPointerException.
     */
    private Boolean flag;
    private boolean autoLogin = false;

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean getLoggedIn() {
        return loggedIn;
    }

    public Boolean getFlag() {
        return flag;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBank(BACNbkBank bank) {
        this.bank = bank;
    }

    public BACNbkBank getBank() {
        return bank;
    }

    public void setEntry(BACNbkEntry entry) {
        this.entry = entry;
    }

    public BACNbkEntry getEntry() {
        return entry;
    }

    public void setLoginType(BACNbkAccessInputLoginType loginType) {
        this.loginType = loginType;
    }

    public BACNbkAccessInputLoginType getLoginType() {
        return loginType;
    }

    public void setBankAccess(BACNbkBankAccess bankAccess) {
        this.bankAccess = bankAccess;
    }

    public BACNbkBankAccess getBankAccess() {
        return bankAccess;
    }

    public void setVerifyRequired(boolean verifyRequired) {
        this.verifyRequired = verifyRequired;
    }

    public boolean getVerifyRequired() {
        return verifyRequired;
    }

    /**
     * Re-creates the map if the field is null, so callers always get a non-null map, even though
     * the field is also initialized at declaration.
     */
    public HashMap<String, SparseArray<String>> getPwdHintMap() {
        if (pwdHintMap == null) {
            pwdHintMap = new HashMap<>();
        }
        return pwdHintMap;
    }

    public HashMap<String, SparseArray<String>> getNameHintMap() {
        if (nameHintMap == null) {
            nameHintMap = new HashMap<>();
        }
        return nameHintMap;
    }

    public void setLoading(boolean loading) {
        this.loading.set(loading);
    }

    public boolean getLoading() {
        return this.loading.get();
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    public long getSelectedId() {
        return selectedId;
    }

    /**
     * Reads the BAASDK setting on each call, independently of isSdkEnabled.
     */
    public boolean isBaaConfigured() {
        return BAASDK.getSetting().isEnabled();
    }

    /**
     * Depends on loginType having been set; while it is unset the helper receives null.
     */
    public boolean isAccessTypeOne() {
        return BAAAccessInputTypeInfoHelper.isAccessTypeOne(getLoginType());
    }

    public boolean isAccessTypeTwo() {
        return BAAAccessInputTypeInfoHelper.isAccessTypeTwo(getLoginType());
    }

    /**
     * Returns null for a bank code never stored; a put for the same code replaces the earlier hint
     * array.
     */
    public SparseArray<String> getPwdHint(String bankCode) {
        return getPwdHintMap().get(bankCode);
    }

    public void putPwdHint(String bankCode, SparseArray<String> hint) {
        getPwdHintMap().put(bankCode, hint);
    }

    public SparseArray<String> getNameHint(String bankCode) {
        return getNameHintMap().get(bankCode);
    }

    public void putNameHint(String bankCode, SparseArray<String> hint) {
        getNameHintMap().put(bankCode, hint);
    }

    /**
     * Label, hint and tip text all come from the helper for the current loginType, so they change
     * after setLoginType.
     */
    public String getAccessInputLabel() {
        return BAAAccessInputTypeInfoHelper.getAccessInputLabel(getLoginType());
    }

    public String getAccessInputHint() {
        return BAAAccessInputTypeInfoHelper.getAccessInputHint(getLoginType());
    }

    public String getAccessInputTip() {
        return BAAAccessInputTypeInfoHelper.getAccessInputTip(getLoginType());
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Both return fixed literals, independent of any field of this model.
     */
    public String getConstantText() {
        return "我是查询密码";
    }

    public String getDefaultPassword() {
        return "123456";
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean getAgreed() {
        return agreed;
    }

    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    private String password;

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean getReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    private boolean ready = false;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
