/*
 * Sends analytics point records for the bank and broker login flows through PointSDK. Loading the
 * class builds its single instance, whose constructor registers every action code with its label
 * in PointRouter, so the labels are in place before the first record goes out. record and
 * recordWithNumber both funnel into recordWithLabel and then sendRecord. recordWithNumber passes
 * the number as decimal text, e.g. 2500 becomes "2500".
 */
package com.lanrovan.sdk.ebanklogin.config;

import android.util.SparseArray;

import com.jalvotra.point.PointRouter;
import com.jalvotra.point.PointSDK;
import com.lanrovan.lib.common.utils.StrUtils;

public class BAAActionRecord {

    private static String getActionName(int action) {
        return INSTANCE.actionNames.get(action);
    }

    /**
     * Built during class initialization, which finishes before the body of the first static call
     * here runs, so registration happens once per class loader.
     */
    private static final BAAActionRecord INSTANCE = new BAAActionRecord();

    private final SparseArray<String> actionNames = new SparseArray<>();

    private BAAActionRecord() {
        registerActions();
    }

    private void registerActions() {
        PointRouter.register(2012, "2012_Choose_bank");
        PointRouter.register(2014, "2014_Landing_bank_enter_crad");
        PointRouter.register(2015, "2015_Landing_bank_enter_password");
        PointRouter.register(2016, "2016_Landing_bank_start");
        PointRouter.register(2017, "2017_Landing_bank_end");
        PointRouter.register(2019, "2019_Landing_agreement");
        PointRouter.register(2020, "2020_cancel_auto_update");
        PointRouter.register(2043, "2043_nbk_FAQs");
        PointRouter.register(2172, "2172_ServiceBanner");
        PointRouter.register(2193, "2193_GoSelectBrokerList");
        PointRouter.register(2194, "2194_ClickBindBroker");
        PointRouter.register(2195, "2195_BrokerAgreement");
        PointRouter.register(2196, "2196_InputBrokerAccount");
        PointRouter.register(2197, "2197_InputBrokerPassword");
        PointRouter.register(2198, "2198_ClickBrokerLogin");
        PointRouter.register(2199, "2199_BrokerLoginSucc");
        PointRouter.register(2200, "2200_BrokerLoginFail");
        PointRouter.register(2266, "2266_virtualBrokerLogin");
    }

    private static void sendRecord(int action, String tag) {
        // the result of the name check is not used; the record is always sent
        StrUtils.isEmpty(getActionName(action));
        PointSDK.record(action, tag);
    }

    /**
     * Records the action alone; the label passed on is null.
     */
    public static void record(int action) {
        recordWithLabel(action, null);
    }

    public static void recordWithLabel(int action, String label) {
        sendRecord(action, label);
    }

    public static void recordWithNumber(int action, long number) {
        recordWithLabel(action, String.valueOf(number));
    }

}
