package com.lanrovan.android.a_ccmrequestsdk.data;

import org.json.JSONObject;

/**
 * The parameters of a gateway call of the credit card API.
 */
public class CCMJsonObject extends JSONObject {
}
