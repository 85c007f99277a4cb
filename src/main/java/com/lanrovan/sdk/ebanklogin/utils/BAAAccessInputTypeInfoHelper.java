package com.lanrovan.sdk.ebanklogin.utils;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;

/**
 * Reads what the login screen shows and checks for one input type of a bank access. Every method
 * takes a null type and answers empty.
 */
public class BAAAccessInputTypeInfoHelper {

    private BAAAccessInputTypeInfoHelper() {
    }

    /** The tab title of the input type. */
    public static String getName(BACNbkAccessInputLoginType type) {
        return type == null ? "" : StrUtils.nullToEmpty(type.accTitle);
    }

    public static int getInputType(BACNbkAccessInputLoginType type) {
        return type == null ? -1 : type.type;
    }

    /** An input type without a password title asks for no password. */
    public static boolean isPlainInputType(BACNbkAccessInputLoginType type) {
        return type != null && StrUtils.isEmpty(type.pwdTitle);
    }

    /** The line under the account field. */
    public static String getAccountLabel(BACNbkAccessInputLoginType type) {
        return type == null ? "" : StrUtils.nullToEmpty(type.accHint2);
    }

    /** The hint inside the account field. */
    public static String getAccountHint(BACNbkAccessInputLoginType type) {
        return type == null ? "" : StrUtils.nullToEmpty(StrUtils.isEmpty(type.accHint1) ? type.accHint : type.accHint1);
    }

    /** The line under the password field. */
    public static String getPasswordLabel(BACNbkAccessInputLoginType type) {
        return type == null ? "" : StrUtils.nullToEmpty(type.pwdHint2);
    }

    /** The hint inside the password field. */
    public static String getPasswordHint(BACNbkAccessInputLoginType type) {
        return type == null ? "" : StrUtils.nullToEmpty(StrUtils.isEmpty(type.pwdHint1) ? type.pwdHint : type.pwdHint1);
    }

    public static long getAccessId(BACNbkAccessInputLoginType type) {
        return type == null ? 0 : type.entranceId;
    }

    /** Input type 1 logs in with the user name, for which the screen offers help. */
    public static boolean isAccessTypeOne(BACNbkAccessInputLoginType type) {
        return type != null && type.type == 1;
    }

    /** Input type 2 logs in with the query password, which has its own explanation. */
    public static boolean isAccessTypeTwo(BACNbkAccessInputLoginType type) {
        return type != null && type.type == 2;
    }

    /** What the account is: "card", "identity", "mobile" or another name. */
    public static String getAccessInputLabel(BACNbkAccessInputLoginType type) {
        return type == null ? "" : StrUtils.nullToEmpty(type.parseRule);
    }

    /** The pattern the account must match; empty when there is none. */
    public static String getAccessInputHint(BACNbkAccessInputLoginType type) {
        return type == null ? "" : StrUtils.nullToEmpty(type.accRegex);
    }

    /** The pattern the password must match; empty when there is none. */
    public static String getAccessInputTip(BACNbkAccessInputLoginType type) {
        return type == null ? "" : StrUtils.nullToEmpty(type.pwdRegex);
    }
}
