package com.jalvotra.financessdk;

import android.app.Activity;

import com.jalvotra.financessdk.open.ActionRecord;
import com.jalvotra.financessdk.open.FinanceCallback;
import com.jalvotra.financessdk.open.IRequestActionListener;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.Map;

/**
 * The finance SDK's ties to its host: the host's callback (login, expired login) and event
 * record, given by setFinanceCallback and setActionRecord, and the session of the finance pages,
 * which goes inactive after a while away and is verified again through the host's login. Without
 * a callback nothing is verified; without a record no event is kept.
 */
public class FinanceSdk {

    private static FinanceCallback financeCallback;
    private static ActionRecord actionRecord;
    private static boolean sessionActive = true;

    public static void setFinanceCallback(FinanceCallback callback) {
        financeCallback = callback;
    }

    public static void setActionRecord(ActionRecord record) {
        actionRecord = record;
    }

    public static boolean isDebug() {
        return SDKManager.getInstance().getConfig().isDebug();
    }

    /**
     * The finance site, for the host's environment.
     */
    public static String getHostUrl() {
        return JalvotraFundEnv.getHostUrl();
    }

    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static void setSessionActive(boolean active) {
        sessionActive = active;
    }

    public static boolean isVerifyEnabled() {
        return financeCallback != null;
    }

    public static Verifier getVerifier() {
        return new Verifier();
    }

    public static TokenFailureHandler getTokenFailureHandler() {
        return new TokenFailureHandler();
    }

    public static Statistics getStatistics() {
        return new Statistics();
    }

    public static Statistics getAnalytics() {
        return new Statistics();
    }

    static ActionRecord getActionRecord() {
        return actionRecord;
    }

    /**
     * Has the host log the user in again; a login that works makes the session active.
     */
    public static class Verifier {
        public void verify(Activity activity) {
            if (financeCallback == null) {
                return;
            }
            financeCallback.requestLogin(activity, new IRequestActionListener() {
                @Override
                public void onResult(boolean success, String code, String message) {
                    setSessionActive(success);
                }
            });
        }
    }

    /**
     * Tells the host that the server refused the user's token.
     */
    public static class TokenFailureHandler {
        public void handle(Activity activity) {
            if (financeCallback != null) {
                financeCallback.onLoginExpired(activity);
            }
        }
    }

    /**
     * Records events in the host's record.
     */
    public static class Statistics {
        public void trackEvent(int eventId, String value) {
            if (actionRecord != null) {
                actionRecord.recordAction(eventId, value);
            }
        }

        public void trackNamedEvent(String event, Map<String, String> params) {
            if (actionRecord != null) {
                actionRecord.recordAction(event, params);
            }
        }

        public void trackEventWithParams(String event, Map<String, String> params) {
            trackNamedEvent(event, params);
        }
    }
}
