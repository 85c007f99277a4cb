package com.lanrovan.android.billimport.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkmanuallogin.utils.SmlResUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A bank the user has imported cards of, as the bill import screen lists it. The list is kept
 * between starts; the screen saves it each time the card home answers.
 */
public class BankViewModel extends BaseObservable {
    private static final String PREFERENCES = "bill_import";
    private static final String KEY = "bank_view_models";

    public long bankId;
    public String bankName;
    public String iconUrl;
    public int iconResId;

    public BankViewModel(long bankId, String bankName) {
        this.bankId = bankId;
        this.bankName = bankName;
        this.iconResId = SmlResUtils.getBankResId(bankId);
    }

    public static ArrayList<BankViewModel> loadBankViewModels() {
        String json = SDKManager.getInstance().getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY, null);
        ArrayList<BankViewModel> banks = json == null ? null
                : new Gson().<ArrayList<BankViewModel>>fromJson(json, new TypeToken<ArrayList<BankViewModel>>() {
                }.getType());
        return banks == null ? new ArrayList<BankViewModel>() : banks;
    }

    public static void saveBankViewModels(List<BankViewModel> banks) {
        SDKManager.getInstance().getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(banks)).apply();
    }
}
