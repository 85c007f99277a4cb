/*
 * Gesture-lock modes, each carrying an integer code, parsed from a query string.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.support.annotation.Keep;

import com.lanrovan.android.nativeqs.NativeQS;

import java.io.Serializable;

@Keep
public enum GesturePasswordAction implements Serializable {

    Open(0),
    Close(1),
    Verify(2),
    Pass(3);

    private int mAction;

    GesturePasswordAction(int action) {
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }

    /**
     * Reads the int lockType from the parsed query. For example, 1 gives Close and 2 gives Verify,
     * any unmatched value such as 7 gives Pass, and a parse failure leaves 0 and so gives Open.
     */
    public static GesturePasswordAction parseAction(String param) {
        int action = 0;
        try {
            action = NativeQS.parse(param).getInt("lockType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (action == Open.getAction()) {
            return Open;
        } else if (action == Close.getAction()) {
            return Close;
        } else if (action == Verify.getAction()) {
            return Verify;
        } else {
            return Pass;
        }
    }
}
