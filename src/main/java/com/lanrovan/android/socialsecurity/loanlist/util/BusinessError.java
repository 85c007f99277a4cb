package com.lanrovan.android.socialsecurity.loanlist.util;

import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

/**
 * The server's refusal of an upload, with its code and message (which WacError hands on).
 */
public class BusinessError extends JsonObjectRequestBuilder.BusinessError {

    public BusinessError(int code, String error) {
        super(code, error);
    }
}
