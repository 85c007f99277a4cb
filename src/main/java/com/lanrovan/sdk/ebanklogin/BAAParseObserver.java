/*
 * Process-wide singleton holding one BAAParseListener: setListener replaces the previous one, and
 * getListener returns whichever was set last, or null before any set.
 */
package com.lanrovan.sdk.ebanklogin;

public class BAAParseObserver {

    private static final BAAParseObserver instance = new BAAParseObserver();


    public static BAAParseObserver getInstance() {
        return instance;
    }

    private BAAParseListener listener;
    public BAAParseListener getListener() {
        return listener;
    }

    public void setListener(BAAParseListener listener) {
        this.listener = listener;
    }

    public interface BAAParseListener {

        void onParseSuccess();

        void onParseResult(String entryId);

        void onParseFailed();
    }


}
