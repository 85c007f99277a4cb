/*
 * Sends an implicit broadcast holding only the given action, with no extras or target package.
 */
package com.lanrovan.sdk.ebanklogin.helper;

import android.content.Context;
import android.content.Intent;

public class BAAActionHelper {

    public static void broadcast(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }


}
