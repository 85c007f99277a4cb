package com.lanrovan.android.sdkdebtassetmanager.utils;

import android.content.Context;

/**
 * After an import, drops the cached card and loan details, so each detail page asks the server
 * again.
 */
public class DAMBillCacheClearUtil {

    /** After the import of one entry: its cards are not known here, so all details go. */
    public static void clear(Context context, long entryId) {
        clearAll(context);
    }

    public static void clearAll(Context context) {
        for (String file : context.fileList()) {
            if (file.contains("account_detail")) {
                context.deleteFile(file);
            }
        }
    }
}
