/*
 * Wraps a list of SllLoanGroup parsed from a top-level JSON array. SllLoanDataInstance stores
 * values of this type as its current and cached loan groups.
 */
package com.lanrovan.android.sdkloanlogin.vo.listdata;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.sdkloanlogin.vo.SllLoanGroup;

import java.util.ArrayList;

@Keep
public class SllListLoanGroup implements CCMObjectConvertable<SllListLoanGroup> {
    private ArrayList<SllLoanGroup> list;

    public SllListLoanGroup(ArrayList<SllLoanGroup> list) {
        this.list = list;
    }

    public SllListLoanGroup() {

    }

    public ArrayList<SllLoanGroup> getList() {
        return list;
    }

    @Override
    public SllListLoanGroup fromJson(String s) {
        // The anonymous TypeToken keeps the element type SllLoanGroup through erasure. Without it,
        // Gson would fill the list with generic maps.
        TypeToken<ArrayList<SllLoanGroup>> token = new TypeToken<ArrayList<SllLoanGroup>>() {
        };
        ArrayList<SllLoanGroup> list = new Gson().fromJson(s, token.getType());
        SllListLoanGroup listLoanGroup = new SllListLoanGroup(list);
        return listLoanGroup;
    }
}
