package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;

import java.util.List;

/**
 * The online banks the crawler supports, and whether saving the password is preselected.
 */
public class BAABankListResult extends BAABankBaseResult<BAABankListResult> {

    @SerializedName("nbkBanks")
    public List<BACNbkBank> nbkBanks;

    @SerializedName("selectSavePwd")
    public boolean selectSavePwd;
}
