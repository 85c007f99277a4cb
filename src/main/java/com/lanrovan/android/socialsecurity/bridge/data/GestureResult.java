/*
 * Result of a gesture check, serialized as "resultState".
 */
package com.lanrovan.android.socialsecurity.bridge.data;

import com.google.gson.annotations.SerializedName;

/**
 * gesture result model
 *
 */
public class GestureResult {

    /**
     * Value of resultState that counts as success; any other value does not.
     */
    public static final int STATE_SUCCESS = 1;

    @SerializedName("resultState")
    public int resultState;
}
