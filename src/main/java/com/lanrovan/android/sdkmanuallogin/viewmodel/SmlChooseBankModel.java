package com.lanrovan.android.sdkmanuallogin.viewmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkmanuallogin.SmlSubscriber;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBanks;
import com.lanrovan.android.sdkmanuallogin.interactor.SmlGetChooseBankList;
import com.lanrovan.android.sdkmanuallogin.utils.SmlLocalStorage;

import java.util.ArrayList;

/**
 * The banks to choose from: kept under "choose_bank_list", fetched when none are kept.
 */
public class SmlChooseBankModel {

    public ArrayList<SmlChooseBanks> getCachedBanks() {
        String json = SmlLocalStorage.getInstance().getString("choose_bank_list", null);
        try {
            return json == null ? null
                    : new Gson().<ArrayList<SmlChooseBanks>>fromJson(json, new TypeToken<ArrayList<SmlChooseBanks>>() {
                    }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void fetchBankList(SmlSubscriber subscriber) {
        new SmlGetChooseBankList().execute(subscriber);
    }

    public void saveBankList(String json) {
        SmlLocalStorage.getInstance().putString("choose_bank_list", json);
    }
}
