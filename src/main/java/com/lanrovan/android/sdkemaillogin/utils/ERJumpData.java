/*
 * Holds the shared request codes and the Intent and JSON extra keys that pass parse and login
 * results between the email screens. ErJumpUtils reads RESULT_CODE_KEY, RESULT_DATA_KEY and
 * PARSE_SUCCESS_DATA_KEY.
 */
package com.lanrovan.android.sdkemaillogin.utils;

public class ERJumpData {

    //跳转的数据
	public static int REQUEST_CODE_PARSE = 0x2c;
	public static int REQUEST_CODE_ADD = 0x2d;
	public static String PARSE_FAILED_DATA_KEY = "parse_faield_data";
	public static String PARSE_SUCCESS_DATA_KEY = "parse_suc_data";
	public static String RESULT_CODE_KEY = "ER_RESULT_CODE";
    public static String RESULT_DATA_KEY = "ER_RESULT_DATA";
}
