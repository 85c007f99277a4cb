package com.lanrovan.android.sdkphoto.handler.images;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.MultiPartRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.util.HashMap;

/**
 * Sends a picture, with the page's token and app key, to the page's upload url.
 */
class SPImageUploader {

    public static class TakePicParameter {
        private final String token;
        private final int size;
        private final int mode;
        private final int tipSeconds;
        private final String tips;
        private final String uploadUrl;
        private final String appKey;

        public TakePicParameter(String token, int size, int mode, int tipSeconds, String tips, String uploadUrl, String appKey) {
            this.token = token;
            this.size = size;
            this.mode = mode;
            this.tipSeconds = tipSeconds;
            this.tips = tips;
            this.uploadUrl = uploadUrl;
            this.appKey = appKey;
        }

        public String getToken() {
            return token;
        }

        public int getSize() {
            return size;
        }

        public int getMode() {
            return mode;
        }

        public String getTips() {
            return tips;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }
    }

    public interface IUploadListener {
        void onStart();

        void onSuccess(byte[] returnData);

        void onFailure(Exception exception);
    }

    private IUploadListener uploadListener;

    public void setUploadListener(IUploadListener listener) {
        this.uploadListener = listener;
    }

    public void upload(TakePicParameter parameter, String imagePath) {
        IUploadListener listener = this.uploadListener;
        if (listener != null) {
            listener.onStart();
        }
        Request<byte[]> request = new MultiPartRequestBuilder<byte[]>()
                .setResponseListener(new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        if (uploadListener != null) {
                            uploadListener.onSuccess(response);
                        }
                    }
                })
                .setMethod(Request.Method.POST)
                .setUrl(parameter.getUploadUrl())
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        if (uploadListener != null) {
                            uploadListener.onFailure(error);
                        }
                    }
                })
                .addPart("token", parameter.getToken())
                .addPart("appKey", parameter.appKey)
                .setHeaders(new HashMap<String, String>())
                .addPart("image", new File(imagePath), null, "image/jpeg")
                .setParser(new ResponseParser<byte[]>() {
                    @Override
                    public Response<byte[]> parse(NetworkResponse response) {
                        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                    }
                }).build();
        VolleyTools.getHeavyTrafficQueue().add(request);
    }
}
