package com.lanrovan.dijin.base.network.response;

/**
 * The fund server's answer: {"code": 0, "error": "...", "message": "...", "data": ...}; code 0 is
 * success. The subclasses add their "data".
 */
public class ApiResponse {
    public int code;
    public String error;
    public String message;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
