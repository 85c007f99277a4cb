package com.lanrovan.socialsecurity.startup;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.socialsecurity.app.SocialSecurityHomeActivity;

/**
 * The app's main screen: the tab home.
 */
public class MainIntentFactory {

    public static Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, SocialSecurityHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
