package com.lanrovan.android.configsdk.vo;

import java.util.List;

/**
 * The app's built-in wax settings, read from the asset wax-info.json: the candle (config) task the
 * build belongs to and the waxes it ships with.
 */
public class WaxInfos {

    private String candleTaskID;

    private List<Wax> waxList;

    public String getCandleTaskID() {
        return candleTaskID;
    }

    public List<Wax> getWaxList() {
        return waxList;
    }
}
