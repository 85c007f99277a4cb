package com.lanrovan.android.sdkdebtassetmanager.entity.list;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.sdk.billbase.vo.CardHome;

import java.util.ArrayList;

/**
 * The cards of the card package.
 */
@Keep
public class ListCardCash implements CCMObjectConvertable<ListCardCash> {
    private ArrayList<CardHome.CardInfoHomeBean> list;

    public ArrayList<CardHome.CardInfoHomeBean> getList() {
        return list;
    }

    @Override
    public ListCardCash fromJson(String json) {
        ListCardCash result = new ListCardCash();
        result.list = new Gson().fromJson(json, new TypeToken<ArrayList<CardHome.CardInfoHomeBean>>() {
        }.getType());
        return result;
    }
}
