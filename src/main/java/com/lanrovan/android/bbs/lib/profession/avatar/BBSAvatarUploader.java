/*
 * Sends one local image file as the raw body of a POST to a path on the user host, and turns the
 * JSON reply into a success or a failure. Volley calls getBody to build the request and
 * parseNetworkResponse on the reply. A success goes through deliverResponse to the listener given
 * at construction, while failures go to the error listener handed to the superclass.
 */
package com.lanrovan.android.bbs.lib.profession.avatar;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSAvatarUploader extends WacRequest {

    private Response.Listener<JSONObject> listener;
    private File file;

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse only produces a success result that carries
        // a JSONObject.
        notifyListener(((JSONObject) response));
    }

    public BBSAvatarUploader(String url, File file, Response.Listener<JSONObject> listener, WacErrorListener errorListener) {
        // The given url is appended to the user host as plain text, so "/avatar/upload" becomes
        // the host string followed by that path.
        super(Request.Method.POST, BBSHostConfig.getUserHost() + url, errorListener);
        this.listener = listener;
        this.file = file;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded with the platform default charset. optInt returns 0 when
            // "errorCode" is absent or not numeric, so a reply without that key counts as success.
            // On failure the message is taken from "error", which is empty when that key is
            // missing.
            JSONObject obj = new JSONObject(new String(response.data));
            return obj.optInt("errorCode") == 0
                    ? Response.success(obj, HttpHeaderParser.parseCacheHeaders(response))
                    : Response.error(new VolleyError(obj.optString("error")));
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON becomes an error that wraps the raw response.
            return Response.error(new VolleyError(response));
        }
    }

    protected void notifyListener(JSONObject obj) {
        listener.onResponse(obj);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // On each call the whole file is read into memory in 1024-byte chunks, and closing the
            // buffered stream also closes the file stream under it.
            FileInputStream inStream = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(inStream);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
                byte[] temp = new byte[1024];
                int size = 0;
                while ((size = bis.read(temp)) != -1) {
                    out.write(temp, 0, size);
                }
                return out.toByteArray();
            } finally {
                bis.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is reached only when the file cannot be opened or read, and it falls back to the
        // superclass body.
        return super.getBody();
    }
}
