package com.lanrovan.android.sdkmanuallogin.entity;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

/**
 * The banks of the card API's bank list, read from the answer's data array.
 */
@Keep
public class SmlChooseBankListsEntity implements CCMObjectConvertable<SmlChooseBankListsEntity> {
    public ArrayList<SmlChooseBanks> list;

    @Override
    public SmlChooseBankListsEntity fromJson(String json) {
        SmlChooseBankListsEntity entity = new SmlChooseBankListsEntity();
        entity.list = new Gson().fromJson(json, new TypeToken<ArrayList<SmlChooseBanks>>() {
        }.getType());
        return entity;
    }
}
