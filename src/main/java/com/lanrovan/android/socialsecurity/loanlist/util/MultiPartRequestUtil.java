package com.lanrovan.android.socialsecurity.loanlist.util;

import android.net.Uri;

import com.android.volley.Request;
import com.lanrovan.android.socialsecurity.loanlist.data.MultiPart;
import com.lanrovan.android.socialsecurity.loanlist.data.MultiPartBody;
import com.lanrovan.android.socialsecurity.loanlist.listener.MultiPartErrorListenerWrapper;
import com.lanrovan.android.socialsecurity.loanlist.listener.MultiPartResponseListenerWrapper;
import com.lanrovan.android.socialsecurity.loanlist.listener.MultiPartResponseParser;
import com.lanrovan.android.socialsecurity.loanlist.listener.OnMultiPartResponseListener;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.MultiPartRequestBuilder;

import java.io.File;

/**
 * Posts a page's MultiPart upload (its URL, headers and files) on the upload queue; the listener
 * gets the answer's data or the error.
 */
public class MultiPartRequestUtil {

    public static void execute(MultiPart multiPart, OnMultiPartResponseListener listener) {
        MultiPartRequestBuilder<Object> builder = new MultiPartRequestBuilder<Object>()
                .setUrl(multiPart.url)
                .setMethod(Request.Method.POST)
                .setHeaders(multiPart.headers)
                .setResponseListener(new MultiPartResponseListenerWrapper<Object>(listener))
                .setErrorListener(new MultiPartErrorListenerWrapper(listener));
        if (multiPart.body != null) {
            for (MultiPartBody part : multiPart.body) {
                builder.addPart(part.name, new File(Uri.parse(part.uri).getPath()), part.fileName, part.type);
            }
        }
        builder.setParser(new MultiPartResponseParser());
        VolleyTools.getHeavyTrafficQueue().add(builder.build());
    }
}
