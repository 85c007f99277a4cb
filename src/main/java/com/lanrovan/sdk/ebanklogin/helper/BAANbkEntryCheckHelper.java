/*
 * Checks whether a saved bank login entry is still usable and whether it counts as having a stored
 * password.
 */
package com.lanrovan.sdk.ebanklogin.helper;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankAccess;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;

import java.util.List;

public class BAANbkEntryCheckHelper {

    public static boolean isEntryAvailable(BACNbkEntry bacNbkEntry) {
        if (bacNbkEntry == null || bacNbkEntry.nbkBank == null) {
            return false;
        }
        if (!bacNbkEntry.nbkBank.isAvailable) {
            return false;
        }

        // With an access name, the entry is judged by the input types of the access with that
        // name; without one, it is judged by the bank's own login types. In both paths the first
        // type whose code equals the entry's input type decides, and no match means unavailable.
        if (!StrUtils.isEmpty(bacNbkEntry.accessName) && !StrongUtils.isEmpty(bacNbkEntry.nbkBank.bankAccess)) {
            for (BACNbkBankAccess access : bacNbkEntry.nbkBank.bankAccess) {
                if (access == null) continue;
                if (bacNbkEntry.accessName.equals(access.accessName)) {
                    // accessInputLoginTypes is not null-checked, so an access whose name matches
                    // must carry a list.
                    for (BACNbkAccessInputLoginType inputLoginType : access.accessInputLoginTypes) {
                        if (inputLoginType == null) continue;
                        if (inputLoginType.type == bacNbkEntry.nbkInputType) {
                            return inputLoginType.isAvailable;
                        }
                    }
                }
            }
            return false;
        } else {
            List<BACNbkBankLoginType> bankLoginTypes = bacNbkEntry.nbkBank.loginTypes;
            if (StrongUtils.isEmpty(bankLoginTypes)) {
                return false;
            }
            for (BACNbkBankLoginType bankLoginType : bankLoginTypes) {
                if (bankLoginType == null) continue;
                if (bankLoginType.type == bacNbkEntry.nbkInputType) {
                    // A null availability counts as available, as in BAALink.convertLoginType.
                    return bankLoginType.isAvailable == null
                            || bankLoginType.isAvailable.booleanValue();
                }
            }
            return false;
        }
    }


    /**
     * entry itself must be non-null; a missing bank gives false.
     */
    public static boolean hasStoredPassword(BACNbkEntry entry) {
        // bank id 97 never counts as having a stored password
        return entry.hasPwd && entry.nbkBank != null && entry.nbkBank.bankId != 97;
    }

}
