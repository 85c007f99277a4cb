package com.tordatix;

import com.facebook.react.bridge.WritableMap;
import com.lanrovan.android.socialsecurity.support.utils.DeviceEventUtil;

/**
 * The servers of the stock RN pages, and the events the native side sends them.
 */
public class HostManager {

    private static final HostManager INSTANCE = new HostManager();

    private String stockHost = "https://stock.example";
    private String bbsHost = "https://forum.example";
    private String moneyHost = "https://fund.example";

    public static HostManager getInstance() {
        return INSTANCE;
    }

    public String getStockHost() {
        return stockHost;
    }

    public String getBbsHost() {
        return bbsHost;
    }

    public String getMoneyHost() {
        return moneyHost;
    }

    /**
     * Sends the event to the JS of the running React instance; dropped while there is none.
     */
    public static void sendEvent(String eventName, WritableMap params) {
        DeviceEventUtil.sendEvent(eventName, params);
    }
}
