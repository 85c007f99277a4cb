/*
 * Holds the common status code, success flag and message text.
 */
package com.lanrovan.sdk.socialsecurity.data;

/**
 * 所有pigeon返回结果的基类
 */
public class PigeonResult {
    public int code;
    public boolean success;
    public String message;
}
