package com.lanrovan.android.sdkmanuallogin.entity;

import android.support.annotation.Keep;

/**
 * A bank a manual card can belong to: its id, name and icon.
 */
@Keep
public class SmlChooseBanks {
    private long bankId;
    private String bankName;
    private String bankIcon;

    public long getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankIcon() {
        return bankIcon;
    }
}
