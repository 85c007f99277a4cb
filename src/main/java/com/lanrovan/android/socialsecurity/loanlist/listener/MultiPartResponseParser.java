/*
 * Turns a raw HTTP response from the multipart upload into a Volley Response. The body is decoded
 * with the charset named in the response headers, falling back to UTF-8, and then parsed by
 * JsonResult. A successful result returns its data along with the parsed cache headers. A failed
 * result returns a BusinessError carrying the server's code and error. Decoding or JSON failures
 * return a ParseError.
 */
package com.lanrovan.android.socialsecurity.loanlist.listener;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.socialsecurity.loanlist.util.BusinessError;
import com.lanrovan.android.socialsecurity.loanlist.util.JsonResult;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * MultiPart响应解析
 */

public class MultiPartResponseParser implements ResponseParser<Object> {
    @Override
    public Response<Object> parse(NetworkResponse response) {
        try {
            JsonResult result = JsonResult.parse(new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8")), Object.class);
            if(result.isSuccess()){
                return Response.success(result.getData(), HttpHeaderParser.parseCacheHeaders(response));
            }else{
                return Response.error(new BusinessError(result.getCode(), result.getError()));
            }
        } catch(UnsupportedEncodingException e){
            return Response.error(new ParseError(e));
        } catch(JSONException je){
            return Response.error(new ParseError(je));
        }
    }
}
