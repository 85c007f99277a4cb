package com.jalvotra.financessdk;

import android.app.Activity;
import android.content.Context;

import com.jalvotra.financessdk.open.ActionRecord;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * What the finance pages take from their environment: the context, the user's account, toasts,
 * the event record (the host's, through FinanceSdk), the finance site and the session.
 */
public class JalvotraFundEnv {

    public static String HostUrl = "https://api.example";

    public static Context getContext() {
        return SDKManager.getInstance().getContext();
    }

    public static HostInfoExtractor getAccount() {
        return SDKManager.getInstance().getUserInfo();
    }

    static String getHostUrl() {
        return HostUrl;
    }

    public static Toaster getToastHelper() {
        return new Toaster(getContext());
    }

    public static Toaster getToaster() {
        return getToastHelper();
    }

    public static Tracker getTracker() {
        return new Tracker();
    }

    public static Tracker getAnalytics() {
        return getTracker();
    }

    public static Tracker getEventTracker() {
        return getTracker();
    }

    public static void setSessionActive(boolean active) {
        FinanceSdk.setSessionActive(active);
    }

    /**
     * No message is kept for the finance pages, so there is never one to show.
     */
    public static boolean hasPendingMessage() {
        return false;
    }

    public static boolean isMessageSuppressed() {
        return false;
    }

    public static MessageManager getMessageManager() {
        return new MessageManager();
    }

    /**
     * Shows the message kept for the finance pages; none is kept.
     */
    public static class MessageManager {
        public void showMessage(Activity activity) {
        }
    }

    /**
     * Records an event of the finance pages in the host's record.
     */
    public static class Tracker {

        private static ActionRecord record() {
            return FinanceSdk.getActionRecord();
        }

        public void trackEventId(int eventId) {
            if (record() != null) {
                record().recordAction(eventId);
            }
        }

        public void onEvent(int eventId) {
            trackEventId(eventId);
        }

        public void onEventWithValue(int eventId, String value) {
            if (record() != null) {
                record().recordAction(eventId, value);
            }
        }

        public void trackEvent(String event) {
            if (record() != null) {
                record().recordAction(event);
            }
        }

        public void trackEventName(String event) {
            trackEvent(event);
        }

        public void trackItemEvent(String event, String code) {
            if (record() != null) {
                record().recordAction(event, code);
            }
        }

        public void trackEventWithCode(String event, String code) {
            trackItemEvent(event, code);
        }
    }
}
