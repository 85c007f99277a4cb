package com.lanrovan.android.sdkdebtassetmanager.app.vo.listdata;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.CreditCard;

import java.util.ArrayList;

/**
 * The credit cards that can be repaid.
 */
@Keep
public class ListCreditCard implements CCMObjectConvertable<ListCreditCard> {
    private ArrayList<CreditCard> list;

    public ArrayList<CreditCard> getList() {
        return list;
    }

    @Override
    public ListCreditCard fromJson(String json) {
        ListCreditCard result = new ListCreditCard();
        result.list = new Gson().fromJson(json, new TypeToken<ArrayList<CreditCard>>() {
        }.getType());
        return result;
    }
}
