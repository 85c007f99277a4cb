package com.lanrovan.android.usersdksocialsecurity.utils;

import com.lanrovan.android.usersdksocialsecurity.LrApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The accounts logged in on the login screen, oldest first, kept as a JSON array in the
 * preferences.
 */
public final class HasLoginInAccountUtils {

    private HasLoginInAccountUtils() {
    }

    public static ArrayList<String> loadData() {
        ArrayList<String> accounts = new ArrayList<>();
        String saved = SharedPreferencesCompat.ReadPreference(LrApplication.getContext(),
                SharedPreferencesCompat.HAS_LOGIN_IN_ACCOUNT, "");
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                accounts.add(array.optString(i));
            }
        } catch (JSONException e) {
            // nothing saved yet
        }
        return accounts;
    }

    public static void saveData(ArrayList<String> accounts) {
        SharedPreferencesCompat.WritePreference(LrApplication.getContext(),
                SharedPreferencesCompat.HAS_LOGIN_IN_ACCOUNT, new JSONArray(accounts).toString());
    }
}
