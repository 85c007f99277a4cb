package com.lanrovan.android.sdkdebtassetmanager.entity.list;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

/**
 * The banks and how to reach them.
 */
@Keep
public class ListNewBankInfoBean implements CCMObjectConvertable<ListNewBankInfoBean> {
    private ArrayList<ListNewBankInfoBean.NewBankInfoBean> list;

    public ArrayList<ListNewBankInfoBean.NewBankInfoBean> getList() {
        return list;
    }

    @Override
    public ListNewBankInfoBean fromJson(String json) {
        ListNewBankInfoBean result = new ListNewBankInfoBean();
        result.list = new Gson().fromJson(json, new TypeToken<ArrayList<ListNewBankInfoBean.NewBankInfoBean>>() {
        }.getType());
        return result;
    }

    /**
     * One bank and its service phone.
     */
    @Keep
    public static class NewBankInfoBean {
        private String bankId;
        private String bankName;
        private String phone;

        public String getBankId() {
            return bankId;
        }

        @Override
        public String toString() {
            return bankName + " " + phone;
        }
    }
}
