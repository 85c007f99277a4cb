/*
 * Forwards each ActionRecord callback from the finance SDK to PointSDK, picking the PointSDK call
 * by argument types. Numeric ids and event names pass straight through, except in the overload
 * taking an id with attributes, which first maps the id to an event name through PointRouter.
 */
package com.lanrovan.android.socialsecurity.bridge.finance;

import com.jalvotra.financessdk.open.ActionRecord;
import com.jalvotra.point.PointRouter;
import com.jalvotra.point.PointSDK;

import java.util.Map;

/**
 * describe: 理财数据点击事件上报实现类
 */
public class ActionRecordImpl implements ActionRecord {

    /**
     * Event name under which FinanceCallbackImp records protocol strings. The field is public and
     * not final, so reassigning it changes what that callback reports.
     */
    public static String protocolEventName = "catch_finance_protocol";

    @Override
    public void recordAction(int eventId) {
        PointSDK.record(eventId);
    }

    @Override
    public void recordAction(int eventId, String data) {
        PointSDK.record(eventId, data);
    }

    @Override
    public void recordAction(int eventId, Map<String, String> attrs) {
        String eventName = PointRouter.getEventName(eventId);
        PointSDK.record(eventName, attrs);
    }

    @Override
    public void recordAction(String event) {
        PointSDK.recordByName(event);
    }

    @Override
    public void recordAction(String event, String eventData) {
        PointSDK.record(event, eventData);
    }

    @Override
    public void recordAction(String event, Map<String, String> map) {
        PointSDK.record(event, map);
    }
}
