package com.lanrovan.android.auth;

import com.lanrovan.android.auth.data.AuthState;
import com.lanrovan.android.auth.data.WaxToSubject;
import com.lanrovan.android.auth.util.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The authorization config ({"<module>": "<subject>", ...}) and the user's authorizations
 * (["<subject>", ...]) as last fetched; both are read back from their files at the first use.
 */
public class AuthConfigManager {

    private static final AuthConfigManager INSTANCE = new AuthConfigManager();

    private WaxToSubject waxToSubject;
    private AuthState authState;
    private boolean loaded;

    public static AuthConfigManager getInstance() {
        return INSTANCE;
    }

    public WaxToSubject parseWaxToSubject(String str) {
        try {
            JSONObject json = new JSONObject(str);
            WaxToSubject subject = new WaxToSubject();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String wax = keys.next();
                subject.subjects.put(wax, json.getString(wax));
            }
            return subject;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public AuthState parseAuthState(String str) {
        try {
            JSONArray keys = new JSONArray(str);
            AuthState state = new AuthState();
            for (int i = 0; i < keys.length(); i++) {
                state.authKeys.add(keys.getString(i));
            }
            return state;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public synchronized void setWaxToSubject(WaxToSubject waxToSubject) {
        this.waxToSubject = waxToSubject;
    }

    public synchronized void setAuthState(AuthState authState) {
        this.authState = authState;
    }

    public synchronized WaxToSubject getWaxToSubject() {
        load();
        return waxToSubject;
    }

    public synchronized AuthState getAuthState() {
        load();
        return authState;
    }

    public synchronized void clearAuthState() {
        authState = null;
        FileUtils.getAuthStateFile().delete();
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (waxToSubject == null) {
            waxToSubject = parseWaxToSubject(FileUtils.readFile(FileUtils.getWaxToSubjectFile()));
        }
        if (authState == null) {
            authState = parseAuthState(FileUtils.readFile(FileUtils.getAuthStateFile()));
        }
    }
}
