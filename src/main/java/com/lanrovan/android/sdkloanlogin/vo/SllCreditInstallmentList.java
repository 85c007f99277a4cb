/*
 * Wraps a list of SllTagStr parsed from a top-level JSON array rather than an object, and reports
 * its size.
 */
package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

@Keep
public class SllCreditInstallmentList implements CCMObjectConvertable<SllCreditInstallmentList> {
    public ArrayList<SllTagStr> creditInstallmentList;

    public SllCreditInstallmentList(ArrayList<SllTagStr> creditInstallmentList) {
        this.creditInstallmentList = creditInstallmentList;
    }

    public SllCreditInstallmentList() {
    }

    public ArrayList<SllTagStr> getCreditInstallmentList() {
        return creditInstallmentList;
    }

    @Override
    public SllCreditInstallmentList fromJson(String s) {
        // The anonymous TypeToken subclass keeps the element type through erasure. This makes Gson
        // build SllTagStr elements rather than generic maps.
        TypeToken<ArrayList<SllTagStr>> token = new TypeToken<ArrayList<SllTagStr>>() {
        };
        ArrayList<SllTagStr> list = new Gson().fromJson(s, token.getType());
        SllCreditInstallmentList creditInstallmentList = new SllCreditInstallmentList(list);
        return creditInstallmentList;
    }

    public int size() {
        // A null list, as left by the no-argument constructor, gives 0 rather than throwing.
        return creditInstallmentList == null ? 0 : creditInstallmentList.size();
    }
}
