/*
 * Converts protocol-layer bank, access, entry and broker objects into link-layer beans, maps one
 * protocol login type into another protocol shape, and opens the broker-binding and virtual-broker
 * pages through link URLs. The bank conversion nests: convertBank fills its login types through
 * convertLoginType and its accesses through convertAccess, which in turn uses
 * convertAccessLoginType, so one call copies a whole bank tree. Every converter returns null for
 * null input. Most page launches go through launchLink and launchLinkForResult inherited from
 * BACLink; the unified stock-trade path calls StockTradeLinkST instead.
 */
package com.lanrovan.sdk.ebanklogin.config;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.vo.TDBindBrokerData;
import com.lanrovan.lib.link.vo.bean.TDBroker;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginType;
import com.lanrovan.sdk.bindassacc.link.vo.bean.TDBankAccessInputLoginType;
import com.lanrovan.sdk.bindassacc.link.vo.bean.TDNbkBank;
import com.lanrovan.sdk.bindassacc.link.vo.bean.TDNbkBankAccess;
import com.lanrovan.sdk.bindassacc.link.vo.bean.TDNbkBankLoginInfo;
import com.lanrovan.sdk.bindcommon.config.BACLink;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankAccess;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.lanrovan.sdk.stocktrade.link.StockTradeLinkST;
import com.lanrovan.sdk.stocktrade.link.vo.TDStockTradeActionData;

import java.util.ArrayList;

/**
 * Deprecated as a whole, yet its static converters and launch helpers remain callable; extending
 * BACLink gives it launchLink and launchLinkForResult.
 */
@Deprecated
public class BAALink extends BACLink {

    /**
     * The broker id becomes text through String.valueOf; order, name and validity are copied
     * unchanged.
     */
    public static TDBroker convertBroker(BAABroker baaBroker) {
        if (baaBroker == null) return null;
        TDBroker tdBroker = new TDBroker();
        tdBroker.orderNo = baaBroker.orderNo;
        tdBroker.name = baaBroker.name;
        tdBroker.valid = baaBroker.valid;
        tdBroker.brokerId = String.valueOf(baaBroker.brokerId);
        return tdBroker;
    }

    /**
     * A null source list leaves the matching target list unset instead of empty. A present list
     * becomes a new list holding the converted items in order, with null items skipped because
     * their converter returns null.
     */
    public static TDNbkBank convertBank(BACNbkBank bacNbkBank) {
        if (bacNbkBank == null) return null;
        TDNbkBank tdNbkBank = new TDNbkBank();
        tdNbkBank.bankId = bacNbkBank.bankId;
        tdNbkBank.bankName = bacNbkBank.bankName;
        tdNbkBank.hasSmsCaptcha = bacNbkBank.hasSmsCaptcha;
        tdNbkBank.isAvailable = bacNbkBank.isAvailable;
        tdNbkBank.orderNo = bacNbkBank.orderNo;
        tdNbkBank.phone = bacNbkBank.phone;
        if (bacNbkBank.loginTypes != null) {
            tdNbkBank.loginTypes = new ArrayList<>();
            for (BACNbkBankLoginType bacNbkBankLoginType : bacNbkBank.loginTypes) {
                TDNbkBankLoginType tdNbkBankLoginType = convertLoginType(bacNbkBankLoginType);
                if (tdNbkBankLoginType != null) {
                    tdNbkBank.loginTypes.add(tdNbkBankLoginType);
                }
            }
        }
        if (bacNbkBank.bankAccess != null) {
            tdNbkBank.bankAccess = new ArrayList<>();
            for (BACNbkBankAccess bacNbkBankAccess : bacNbkBank.bankAccess) {
                TDNbkBankAccess tdNbkBankAccess = convertAccess(bacNbkBankAccess);
                if (tdNbkBankAccess != null) {
                    tdNbkBank.bankAccess.add(tdNbkBankAccess);
                }
            }
        }
        return tdNbkBank;
    }

    public static TDNbkBankLoginType convertLoginType(BACNbkBankLoginType bacNbkBankLoginType) {
        if (bacNbkBankLoginType == null) return null;
        TDNbkBankLoginType loginType = new TDNbkBankLoginType();
        loginType.nbkBankId = bacNbkBankLoginType.nbkBankId;
        loginType.type = bacNbkBankLoginType.type;
        loginType.accHint = bacNbkBankLoginType.accHint;
        // A null availability counts as available, so only an explicit false turns a login type
        // off.
        loginType.isAvailable = bacNbkBankLoginType.isAvailable == null || bacNbkBankLoginType.isAvailable.booleanValue();
        loginType.parseRule = bacNbkBankLoginType.parseRule;
        loginType.pwdHint = bacNbkBankLoginType.pwdHint;
        return loginType;
    }

    /**
     * Copies every field one to one, including isAvailable, which gets no null default here.
     */
    public static TDBankAccessInputLoginType convertAccessLoginType(BACNbkAccessInputLoginType bacNbkAccessInputLoginType) {
        if (bacNbkAccessInputLoginType == null) return null;
        TDBankAccessInputLoginType loginType = new TDBankAccessInputLoginType();
        loginType.bankId = bacNbkAccessInputLoginType.bankId;
        loginType.accessName = bacNbkAccessInputLoginType.accessName;
        loginType.type = bacNbkAccessInputLoginType.type;
        loginType.accTitle = bacNbkAccessInputLoginType.accTitle;
        loginType.pwdTitle = bacNbkAccessInputLoginType.pwdTitle;
        loginType.accHint = bacNbkAccessInputLoginType.accHint;
        loginType.pwdHint = bacNbkAccessInputLoginType.pwdHint;
        loginType.parseRule = bacNbkAccessInputLoginType.parseRule;
        loginType.isAvailable = bacNbkAccessInputLoginType.isAvailable;
        return loginType;
    }

    /**
     * The input login types follow the same rules as the lists in convertBank: a null list stays
     * unset and null items are dropped.
     */
    public static TDNbkBankAccess convertAccess(BACNbkBankAccess bacNbkBankAccess) {
        if (bacNbkBankAccess == null) return null;
        TDNbkBankAccess loginType = new TDNbkBankAccess();
        loginType.bankId = bacNbkBankAccess.bankId;
        loginType.accessName = bacNbkBankAccess.accessName;
        loginType.accessTitle = bacNbkBankAccess.accessTitle;
        loginType.isAvailable = bacNbkBankAccess.isAvailable;
        loginType.supportCreditCard = bacNbkBankAccess.supportCreditCard;
        loginType.openUrl = bacNbkBankAccess.openUrl;
        loginType.forgetUrl = bacNbkBankAccess.forgetUrl;

        if (bacNbkBankAccess.accessInputLoginTypes != null) {
            loginType.accessInputLoginTypes = new ArrayList<>();
            for (BACNbkAccessInputLoginType bacNbkAccessInputLoginType : bacNbkBankAccess.accessInputLoginTypes) {
                TDBankAccessInputLoginType tdBankAccessInputLoginType = convertAccessLoginType(bacNbkAccessInputLoginType);
                if (tdBankAccessInputLoginType != null) {
                    loginType.accessInputLoginTypes.add(tdBankAccessInputLoginType);
                }
            }
        }

        return loginType;
    }

    /**
     * home.nbkBank is read without a check, so callers must pass an entry whose bank is set. Only
     * the bank id is taken from it, not the whole bank.
     */
    public static TDNbkBankLoginInfo convertEntry(BACNbkEntry home) {
        if (home == null) return null;
        TDNbkBankLoginInfo homeLogin = new TDNbkBankLoginInfo();
        homeLogin.id = home.mId;
        homeLogin.nbkInputType = home.nbkInputType;
        homeLogin.bankId = home.nbkBank.bankId;
        homeLogin.entryName = home.entryName;
        homeLogin.importedTime = home.importedTime;
        homeLogin.importedStatus = home.importedStatus;
        homeLogin.errMsg = home.errMsg;
        homeLogin.importingTid = home.importingTid;
        homeLogin.hasPwd = home.hasPwd;
        homeLogin.isDeleted = home.isDeleted;
        homeLogin.realNameAuthentication = home.realNameAuthentication;
        homeLogin.accessName = home.accessName;
        return homeLogin;
    }

    /**
     * Maps a bank-level login type onto the access-input shape. nbkBankId becomes bankId and a
     * null availability becomes true, while the access name and both titles stay unset.
     */
    public static BACNbkAccessInputLoginType toAccessInputLoginType(BACNbkBankLoginType nbkBankLoginType) {
        if (nbkBankLoginType == null) return null;
        BACNbkAccessInputLoginType nbkAccessInputLoginType = new BACNbkAccessInputLoginType();
        nbkAccessInputLoginType.bankId = nbkBankLoginType.nbkBankId;
        nbkAccessInputLoginType.type = nbkBankLoginType.type;
        nbkAccessInputLoginType.accHint = nbkBankLoginType.accHint;
        nbkAccessInputLoginType.pwdHint = nbkBankLoginType.pwdHint;
        nbkAccessInputLoginType.parseRule = nbkBankLoginType.parseRule;
        nbkAccessInputLoginType.isAvailable = nbkBankLoginType.isAvailable == null || nbkBankLoginType.isAvailable;
        return nbkAccessInputLoginType;
    }

    /**
     * Opens bind_broker for a result with no unified-entry check; the return value is whatever
     * launchLinkForResult reports.
     */
    @Deprecated
    public static boolean bindBroker(Activity activity, TDBindBrokerData data,
                                     int requestCode) {
        return launchLinkForResult(activity, "lanrovan://bind_broker", data,
                requestCode);
    }

    public static boolean bindBrokerOrStockTrade(Activity activity, TDBindBrokerData bindBrokerData,
                                                 String entryId, int requestCode) {
        //是否使用统一入口
        boolean isUnifiedEntry = UrlDistributor.isSupported("action://stockTradeSDKSupper") && !TextUtils.isEmpty(entryId) && entryId.contains("stkt");
        if (!isUnifiedEntry) {
            return launchLinkForResult(activity, "lanrovan://bind_broker", bindBrokerData,
                    requestCode);
        } else {
            // Action type 1 and the broker id are all the stock-trade flow receives, and
            // bindBrokerData must be non-null on this path.
            TDStockTradeActionData stockTradeActionData = new TDStockTradeActionData();
            stockTradeActionData.actionType = 1;
            stockTradeActionData.brokerId = bindBrokerData.brokerId;
            return StockTradeLinkST.start(activity, stockTradeActionData, requestCode);
        }
    }

    /**
     * Starts the virtual broker page without asking for a result.
     */
    public static boolean bindVirtualBroker(Activity activity, TDBindBrokerData data) {
        return launchLink(activity, "lanrovan://virtualBroker", data);
    }

}
