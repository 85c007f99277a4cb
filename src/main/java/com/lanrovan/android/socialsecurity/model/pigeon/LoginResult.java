/*
 * Gson target whose success flag reads the JSON success key; it is false when the key is absent.
 */
package com.lanrovan.android.socialsecurity.model.pigeon;

import com.google.gson.annotations.SerializedName;

public class LoginResult {
        @SerializedName("success")
        public boolean success;
}
