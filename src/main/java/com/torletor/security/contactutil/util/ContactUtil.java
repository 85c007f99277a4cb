package com.torletor.security.contactutil.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;

import com.lanrovan.lib.common.utils.MD5Util;
import com.torletor.security.contactutil.data.LoadContactCode;
import com.torletor.security.contactutil.remote.RemoteClient;
import com.torletor.security.contactutil.remote.handle.ResponseHandle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the phone's contacts to {@link #UPLOAD_URL} when they differ from those last uploaded.
 */
public class ContactUtil {

    public static String UPLOAD_URL = "https://contacts.example/api/contacts/upload";

    private static final String KEY_DIGEST = "uploaded_contacts_md5";

    public interface OnUpdateContactListener {
        /** updated: the contacts had changed and were uploaded. */
        void onUpdated(boolean updated);

        void onUpdateFailed();
    }

    public static void updateContacts(Activity activity, final OnUpdateContactListener listener) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            listener.onUpdateFailed();
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("contacts", readContacts(activity));
        } catch (JSONException e) {
            listener.onUpdateFailed();
            return;
        }
        final String digest = MD5Util.md5(params.toString());
        final SharedPreferences preferences = activity.getApplicationContext()
                .getSharedPreferences("contact_util", Context.MODE_PRIVATE);
        if (digest.equals(preferences.getString(KEY_DIGEST, null))) {
            listener.onUpdated(false);
            return;
        }
        RemoteClient.sendRequest(UPLOAD_URL, LoadContactCode.class, params, new ResponseHandle<LoadContactCode>() {
            @Override
            public void onSuccess(LoadContactCode response) {
                preferences.edit().putString(KEY_DIGEST, digest).apply();
                listener.onUpdated(true);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                listener.onUpdateFailed();
            }
        });
    }

    /** Each phone number with its contact's name, in the order of the names. */
    private static JSONArray readContacts(Context context) throws JSONException {
        JSONArray contacts = new JSONArray();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                contacts.put(new JSONObject().put("name", cursor.getString(0)).put("phone", cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
