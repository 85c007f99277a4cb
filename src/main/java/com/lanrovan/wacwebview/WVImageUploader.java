/*
 * Uploads a local image file as a multipart POST to a URL carried in the query string of a
 * page-supplied URI. TakePicParameter parses token, size, mode, tip text, tip duration and upload
 * URL from that URI, falling back to defaults when a number is missing or malformed. upload builds
 * the request from those values, notifies the listener of the start, and queues the request tagged
 * "upload" on the heavy-traffic queue from VolleyTools. The raw response bytes or the error go to
 * whichever listener is set when the response arrives.
 */
package com.lanrovan.wacwebview;

import android.net.Uri;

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

class WVImageUploader {
    public static class TakePicParameter {
        private String token; //上传参数
        /**
         * These defaults remain when the URI carries no parseable value for the field.
         */
        private int size = 200;
        private int mode = 2;
        private String tips; //做个提示文案
        private int tipSeconds = 8; //提示时长
        private String uploadUrl;

        public TakePicParameter(Uri uri) {
            this.token = uri.getQueryParameter("token");
            size = parseIntParam(uri, "size", size);
            mode = parseIntParam(uri, "mode", mode);
            tipSeconds = parseIntParam(uri, "tipSeconds", tipSeconds);
            // tips and uploadUrl stay null when their parameters are absent.
            tips = uri.getQueryParameter("tips");
            uploadUrl = uri.getQueryParameter("uploadUrl");
        }

        /**
         * A missing parameter yields null, which parseInt rejects with NumberFormatException; that
         * or any malformed number prints a stack trace and returns the default, so for example
         * size=abc keeps 200.
         */
        private static int parseIntParam(Uri uri, String name, int defaultValue) {
            try {
                return Integer.parseInt(uri.getQueryParameter(name));
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }

        public String getToken() {
            return this.token;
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

    /**
     * onUploadStart is called before the request is queued, so it comes before either success or
     * error.
     */
    public interface IUploadListener {
        void onUploadSuccess(byte[] response);
        void onUploadError(Exception e);
        void onUploadStart();
    }

    private String tag = "upload";
    private IUploadListener uploadListener;

    public WVImageUploader() {

    }

    public void setUploadListener(IUploadListener listener) {
        this.uploadListener = listener;

    }

    public void upload(TakePicParameter parameter, String imagePath) {
        MultiPartRequestBuilder<byte[]> builder = new MultiPartRequestBuilder<>();
        Request<byte[]> request = builder.setResponseListener(new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                // The field is read when the response arrives, so a listener set or cleared after
                // upload() decides who receives the result.
                IUploadListener listener = uploadListener;
                if (listener != null) {
                    listener.onUploadSuccess(response);
                }
            }
        })
                .setMethod(Request.Method.POST)
                .setUrl(parameter.getUploadUrl())
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        IUploadListener listener = uploadListener;
                        if (listener != null) {
                            listener.onUploadError(error);
                        }
                    }
                })
                .addPart("token", parameter.getToken())
                .setHeaders(new HashMap<String, String>())
                .addPart("image", new File(imagePath), null, "image/jpeg")
                .setParser(new ResponseParser<byte[]>() {
                    @Override
                    public Response<byte[]> parse(NetworkResponse response) {
                        // Keeps the body as raw bytes and derives cache metadata from the response
                        // headers.
                        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                    }
                }).build();

        IUploadListener listener = this.uploadListener;
        if (listener != null) {
            listener.onUploadStart();
        }

        // The shared "upload" tag lets all pending uploads be cancelled together through the
        // queue's cancel-by-tag call.
        request.setTag(tag);
        VolleyTools.getHeavyTrafficQueue().add(request);
    }
}
