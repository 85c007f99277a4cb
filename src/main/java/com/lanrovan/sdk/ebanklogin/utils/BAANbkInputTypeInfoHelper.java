/*
 * Finds, inside an entry's bank, the access record whose accessName matches the entry's. From its
 * login input types it gives the list, the position of the entry's current input type and that
 * type's select value. Null or incomplete entries produce an empty list or object, -1 or null
 * instead of an exception.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankAccess;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;

import java.util.ArrayList;
import java.util.List;

public class BAANbkInputTypeInfoHelper {


    private BAANbkInputTypeInfoHelper() {
        // do nothing
    }

    public static List<BACNbkAccessInputLoginType> getAccessInputLoginTypes(BACNbkEntry nbkEntry) {
        if (   nbkEntry == null
                || nbkEntry.nbkBank == null
                || nbkEntry.nbkBank.bankAccess == null
                || StrUtils.isEmpty(nbkEntry.accessName)) {

            // 防止空指针
            return new ArrayList<BACNbkAccessInputLoginType>();
        }

        // The first access with a matching name wins, and its list is returned as it is, even if
        // null or empty.
        for (BACNbkBankAccess access : nbkEntry.nbkBank.bankAccess) {
            if (access == null) {
                continue;
            }

            if (nbkEntry.accessName.equals(access.accessName)) {
                return access.accessInputLoginTypes;
            }
        }

        return new ArrayList<BACNbkAccessInputLoginType>();
    }


    /**
     * Unlike the method above, only available accesses with at least one input type count. No
     * match gives a new empty object, never null.
     */
    public static BACNbkBankAccess getBankAccess(BACNbkEntry nbkEntry) {
        if ( nbkEntry == null
                || nbkEntry.nbkBank == null
                || StrUtils.isEmpty(nbkEntry.accessName)
                || StrongUtils.isEmpty(nbkEntry.nbkBank.bankAccess)
                ) {

            // 防止空指针
            return new BACNbkBankAccess();
        }

        String accessName = nbkEntry.accessName;
        for (BACNbkBankAccess bankAccess : nbkEntry.nbkBank.bankAccess) {
            if (bankAccess == null
                    || !bankAccess.isAvailable
                    || StrongUtils.isEmpty(bankAccess.accessInputLoginTypes)) {
                continue;
            }

            if (accessName.equals(bankAccess.accessName)) {
                return bankAccess;
            }
        }

        return new BACNbkBankAccess();
    }

    /**
     * Position of the entry's nbkInputType in the matched list, e.g. types [1, 3] with input type
     * 3 gives 1. No match or no list gives -1.
     */
    public static int indexOfInputType(BACNbkEntry nbkEntry) {
        List<BACNbkAccessInputLoginType> accessInputLoginTypes = getAccessInputLoginTypes(nbkEntry);
        if (StrongUtils.isEmpty(accessInputLoginTypes) || nbkEntry == null) {
            return -1;
        }

        for (int i = 0; i < accessInputLoginTypes.size(); i++) {
            if (accessInputLoginTypes.get(i).type == nbkEntry.nbkInputType) {
                return i;
            }
        }

        return -1;
    }


    /**
     * Same search over a given list; a null list gives -1.
     */
    public static int indexOfType(List<BACNbkAccessInputLoginType> list, int inputType) {
        if (list == null) {
            return -1;
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type == inputType) {
                return i;
            }
        }

        return -1;
    }

    public static String getSelectValue(BACNbkEntry nbkEntry) {
        List<BACNbkAccessInputLoginType> accessInputLoginTypes = getAccessInputLoginTypes(nbkEntry);
        if (StrongUtils.isEmpty(accessInputLoginTypes) || nbkEntry == null) {
            return null;
        }

        // Null items are skipped, and the first item with the entry's input type supplies its
        // select value.
        for (int i = 0; i < accessInputLoginTypes.size(); i++) {
            if (accessInputLoginTypes.get(i) == null) {
                continue;
            }
            if (accessInputLoginTypes.get(i).type == nbkEntry.nbkInputType) {
                return accessInputLoginTypes.get(i).select;
            }
        }

        return null;
    }

}
