package com.lanrovan.android.bbs.sdk.userhometab.history.view;

import com.lanrovan.android.bbs.R;

/**
 * How a visited page is shown in the history: its time, and the icon of its kind.
 */
public class BBSVisitHistoryUtils {

    /**
     * Kinds of visited pages as the server numbers them.
     */
    static final int TYPE_THREAD = 1;
    static final int TYPE_QUESTION = 2;
    static final int TYPE_ANSWER = 3;

    /**
     * The server sends the time as text; a missing one shows nothing.
     */
    public static String formatTime(String time) {
        return time == null ? "" : time;
    }

    public static int getTypeIcon(int type) {
        switch (type) {
            case TYPE_QUESTION:
                return R.drawable.bbs_history_question;
            case TYPE_ANSWER:
                return R.drawable.bbs_history_answer;
            default:
                return R.drawable.bbs_history_thread;
        }
    }
}
