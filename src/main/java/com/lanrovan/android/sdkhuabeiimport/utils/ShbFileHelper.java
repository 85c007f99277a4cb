/*
 * Copies the content behind a Uri into a given file through the ContentResolver, then hands the
 * finished file's path to ShbImageUtil.processImage. A failed guard or any exception makes
 * copyUriToFile return false. True means the copy and the flush both completed.
 */
package com.lanrovan.android.sdkhuabeiimport.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uri对应的文件操作工具类
 */

public class ShbFileHelper {

    /**
     * uri对应的文件拷贝，成功后，目标文件不为空
     *
     * @return 拷贝成功返回true
     */
    public static boolean copyUriToFile(Context context, Uri uri, File dstFile) {
        // A null Uri, a null destination or a destination with an empty name fails before any
        // stream is opened.
        if (uri == null) {
            return false;
        }
        if (dstFile == null) {
            return false;
        }

        String fileName = dstFile.getName();

        if (fileName.length() <= 0) {
            return false;
        }

        ContentResolver contentResolver = context.getContentResolver();

        InputStream inputStream = null;

        FileOutputStream fileOutputStream = null;

        String path = null;

        try {
            inputStream = contentResolver.openInputStream(uri);
            // If openInputStream yields null, the first read throws, and the catch returns false
            // without processing anything.
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            fileOutputStream = new FileOutputStream(dstFile);
            byte[] buffer = new byte[1024];
            int len = 0;
            // Because len starts at 0, the loop runs at least once; it writes chunks of up to 1024
            // bytes until read returns -1. For example, a 2500-byte source is written as 1024,
            // 1024 and 452 bytes.
            while (len != -1) {
                len = dataInputStream.read(buffer,0,buffer.length);
                if (len > 0) {
                    fileOutputStream.write(buffer,0,len);
                }
            }
            fileOutputStream.flush();
            // path is set only after the flush, so the finally block processes only a complete
            // copy, and it does so after both streams are closed.
            path = dstFile.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }finally {
            //意外情况也要关闭流
            if(null!=inputStream){
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if(null!=fileOutputStream){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }

            //拷贝成功后处理目标图片
            if(null!=path){
                ShbImageUtil.processImage(path);
            }
        }
        return true;
    }
}
