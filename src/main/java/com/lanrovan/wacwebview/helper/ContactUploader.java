package com.lanrovan.wacwebview.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The contacts a page asks for: all of them sent to the page's {@code uploadUrl} (with its
 * {@code token}), or the one the user picks handed back to the page.
 */
public class ContactUploader {

    private final Activity mActivity;
    private Map<String, String> mParams;
    private boolean mPicking;
    private OnSelectContactCallback mCallback;

    public ContactUploader(Activity activity) {
        mActivity = activity;
    }

    public void setParams(Map<String, String> params) {
        mParams = params;
    }

    public void setPicking(boolean picking) {
        mPicking = picking;
    }

    public void setOnSelectContactCallback(OnSelectContactCallback callback) {
        mCallback = callback;
    }

    public void onResume() {
    }

    public void uploadContacts() {
        String url = mParams == null ? null : mParams.get("uploadUrl");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("token", mParams.get("token"));
            body.put("contacts", readContacts());
        } catch (JSONException | SecurityException e) {
            Log.e("ContactUploader", "read contacts failed", e);
            return;
        }
        VolleyTools.getDefaultRequestQueue().add(new JsonObjectRequest(Request.Method.POST, url, body,
                response -> Log.d("ContactUploader", "uploaded"),
                error -> Log.e("ContactUploader", "upload failed", error)));
    }

    public void pickContact(Fragment fragment, int requestCode) {
        if (mPicking) {
            return;
        }
        mPicking = true;
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI), requestCode);
    }

    public void handleResult(Intent data) {
        if (data == null || data.getData() == null || mCallback == null) {
            return;
        }
        try (Cursor cursor = mActivity.getContentResolver().query(data.getData(), new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                JSONObject contact = new JSONObject();
                contact.put("name", cursor.getString(0));
                contact.put("phone", cursor.getString(1));
                mCallback.onSelectContact(contact.toString());
            }
        } catch (JSONException | SecurityException e) {
            Log.e("ContactUploader", "read picked contact failed", e);
        }
    }

    private JSONArray readContacts() throws JSONException {
        ContentResolver resolver = mActivity.getContentResolver();
        Map<String, JSONArray> phonesByName = new LinkedHashMap<>();
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (!phonesByName.containsKey(name)) {
                    phonesByName.put(name, new JSONArray());
                }
                phonesByName.get(name).put(cursor.getString(1));
            }
        }
        JSONArray contacts = new JSONArray();
        for (Map.Entry<String, JSONArray> entry : phonesByName.entrySet()) {
            contacts.put(new JSONObject().put("name", entry.getKey()).put("phones", entry.getValue()));
        }
        return contacts;
    }

    public interface OnSelectContactCallback {
        void onSelectContact(String contact);
    }
}
