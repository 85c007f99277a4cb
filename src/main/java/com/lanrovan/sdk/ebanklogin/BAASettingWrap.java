/*
 * Null-safe delegate to a host-supplied ImpBAASetting. Each call is forwarded when a setting is
 * attached; otherwise it does nothing or returns a default. This lets BAASDK hand the wrapper out
 * before the host calls setSetting.
 */
package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;
import android.content.Context;

public class BAASettingWrap implements ImpBAASetting {
    private ImpBAASetting setting;

    /**
     * Passing null detaches the setting and restores the defaults.
     */
    public void setSetting(ImpBAASetting setting) {
        this.setting = setting;
    }

    @Override
    public boolean isEnabled() {
        if (setting != null) {
            return setting.isEnabled();
        }
        // Without a setting, the feature reports itself disabled.
        return false;
    }

    @Override
    public void startBankParse(Context context, String bindId) {
        if (setting != null) {
            setting.startBankParse(context, bindId);
        }
    }

    @Override
    public int getTimeoutSeconds() {
        if (setting != null) {
            return setting.getTimeoutSeconds();
        }
        // The default timeout is 2 × 3600 = 7200 seconds, which is two hours.
        return 2 * 3600;
    }

    @Override
    public void onTimeout(long bindId) {
        if (setting != null) {
            setting.onTimeout(bindId);
        }
    }

    @Override
    public void onMessage(String url) {
        if (setting != null) {
            setting.onMessage(url);
        }
    }

    @Override
    public void startActivityWithId(Activity context, long bindId) {
        if (setting != null) {
            setting.startActivityWithId(context, bindId);
        }
    }

    @Override
    public void onEntryResult(long bindId) {
        if (setting != null) {
            setting.onEntryResult(bindId);
        }

    }

    @Override
    public void clearEntry(String entryId) {
        if (setting != null) {
            setting.clearEntry(entryId);
        }
    }
}
