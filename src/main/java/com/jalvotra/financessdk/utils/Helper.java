package com.jalvotra.financessdk.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Intents of the finance pages.
 */
public class Helper {

    public static Intent createIntent(Context context, Class<?> activity) {
        return new Intent(context, activity);
    }
}
