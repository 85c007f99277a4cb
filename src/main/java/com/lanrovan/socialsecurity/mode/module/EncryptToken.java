/*
 * Wraps one boxed Boolean success, which stays null when the JSON has no success key.
 */
package com.lanrovan.socialsecurity.mode.module;

import com.google.gson.annotations.SerializedName;

/**
 *  encrypt token
 */
public class EncryptToken {

    @SerializedName("success")
    public Boolean success;

}
