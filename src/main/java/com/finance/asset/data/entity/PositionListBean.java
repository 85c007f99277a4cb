package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * The user's assets by area, with the kind of data they are (dataType) and the server's time.
 */
public class PositionListBean extends BaseBean {

    private int dataType;
    private ArrayList<PositionListAreaBean> areas;

    public int getDataType() {
        return dataType;
    }

    public ArrayList<PositionListAreaBean> getAreas() {
        return areas;
    }
}
