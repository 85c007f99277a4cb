package com.lanrovan.android.sdkcreditocr.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.android.sdkcreditocr.entity.ScoBankCardRecogResult;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.util.Collections;

/**
 * Sends card photos to the card API's OCR (members on Companion, as its callers name them).
 */
public class ScoRemoteClient {

    public static final Companion Companion = new Companion();

    private static ScoRemoteClient instance;

    /** Reads the bank card in the photo at the path; the photo goes as the form part "image". */
    public void recognizeBankCard(String path, Response.Listener<ScoBankCardRecogResult> listener, WacErrorListener errorListener) {
        VolleyTools.getDefaultRequestQueue().add(new ScoImagePostRequest<>(new File(path), Request.Method.POST,
                SmlRemoteConfig.getBaseUrl() + "/cd/ocr/bankcard", Collections.<String, Object>singletonMap("image", path),
                ScoBankCardRecogResult.class, listener, errorListener));
    }

    public static final class Companion {

        private Companion() {
        }

        public ScoRemoteClient getInstance(Context context) {
            if (instance == null) {
                instance = new ScoRemoteClient();
            }
            return instance;
        }
    }
}
