/*
 * Builds an upload request whose body is multipart/form-data carrying one image file. The
 * constructor stores the file and form map and hands the parent an empty header map. getBody then
 * writes, for each form key, a part holding the file's bytes, and getBodyContentType advertises
 * the boundary that separates those parts. Both methods read the same boundary field, so the
 * delimiter in the body and the one in the header agree.
 */
package com.lanrovan.android.sdkcreditocr.remote;

import com.android.volley.Response;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ScoImagePostRequest<T extends CCMObjectConvertable<T>> extends CCMObjectRequest<T> {

    /**
     * 多值form参数
     */
    private Map<String, Object> formParams;
    /**
     * 上传的文件
     */
    private File imageFile;
    /**
     * 响应Listener
     */
    private Response.Listener<T> responseListener;

    private final String boundaryPrefix = "--";
    private final String lineEnd = "\r\n";
    /**
     * Each part opens with "--" plus this value, so the delimiter line actually written is
     * "----------#LanrovanClientScoBoundary" followed by CRLF.
     */
    private final String boundary = "--------#LanrovanClientScoBoundary"; // must be unique string.

    public ScoImagePostRequest(File file, int method, String url, Map<String, Object> params, Class<T> tClass, Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, url, new HashMap<String, String>(), tClass, listener, errorListener);
        this.formParams = params;
        this.responseListener = listener;
        this.imageFile = file;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            // With params {"file": x} and an image named card.jpg, one part is written: the
            // delimiter line, a Content-Disposition line naming "file" and "card.jpg", a blank
            // line, the raw file bytes, then CRLF.
            for(Map.Entry<String, Object> param: formParams.entrySet()){
                dos.writeBytes(boundaryPrefix + boundary + lineEnd);
                dos.writeBytes("Content-Disposition: form-data; "
                        + "name=\""+param.getKey()+"\"; filename=\""+imageFile.getName()+"\""
                        + lineEnd);
                dos.writeBytes(lineEnd);

                FileInputStream fileInputStream = new FileInputStream(imageFile);
                BufferedInputStream bis = new BufferedInputStream(fileInputStream);
                byte[] buffer = new byte[1024];
                int bytesRead = -1;
                while ((bytesRead = bis.read(buffer)) != -1) {
                    dos.write(buffer, 0, bytesRead);
                }
                bis.close();
                fileInputStream.close();
                dos.writeBytes(lineEnd);
            }
            // The closing delimiter adds a trailing "--"; with an empty map, this line is the
            // entire body.
            dos.writeBytes(boundaryPrefix + boundary + boundaryPrefix + lineEnd);

            bos.close();
            dos.close();

        }catch (IOException ioe){
            // On an IOException, no partial body is returned; the request fails instead.
            ioe.printStackTrace();
            throw new RuntimeException(ioe);
        }

        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }


}
