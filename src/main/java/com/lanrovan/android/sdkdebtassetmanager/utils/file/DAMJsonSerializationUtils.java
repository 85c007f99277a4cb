/*
 * Stores JSON text in the app's private internal files as Base64 and reads it back. Every write
 * and read funnels into writeJsonForUid or readJsonForUid, which prefix the file name with "uid"
 * plus the user id when one is given and use the bare name when the id is empty. writeJson passes
 * an empty id, while writeJsonForSdkUser and readJson take the current user id from SDKManager.
 * Write failures are printed and swallowed, whereas read failures are rethrown as unchecked
 * exceptions.
 */
package com.lanrovan.android.sdkdebtassetmanager.utils.file;

import android.content.Context;

import com.lanrovan.android.sdkdebtassetmanager.utils.DAMStrUtils;
import com.lanrovan.lib.extension.util.Base64;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class DAMJsonSerializationUtils {

    /**
     * json写入本地
     *
     * @param fileName json本地文件名
     * @param json json字符串
     */
    public static void writeJson(Context context, String fileName, String json) {
        writeJsonForUid(context, fileName, json, "");
    }

    /**
     * json写入本地，文件按当前用户区分
     *
     * @param fileName json本地文件名
     * @param json json字符串
     */
    public static void writeJsonForSdkUser(Context context, String fileName, String json) {

        String uid = String.valueOf(SDKManager.getInstance().getUserInfo().getUid());

        writeJsonForUid(context, fileName, json, uid);
    }

    /**
     * json写入本地
     *
     * @param fileName json本地文件名
     * @param json json字符串
     * @param uid 用户id，为空时不加前缀
     */
    public static void writeJsonForUid(Context context, String fileName, String json, String uid) {
        // getBytes turns the JSON into bytes with the platform default charset, and only the
        // Base64 text of those bytes is written to the file.
        String encodeJson = Base64.encode(json.getBytes());

        FileOutputStream fileOutputStream = null;
        try {
            if (DAMStrUtils.isEmpty(uid)) {
                fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            } else {
                // For example, uid "42" and fileName "debt.json" give the file "uid42debt.json".
                // MODE_PRIVATE without MODE_APPEND replaces any earlier content of that file.
                fileOutputStream = context.openFileOutput("uid" + uid + fileName, Context.MODE_PRIVATE);
            }
            fileOutputStream.write(encodeJson.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从本地读json文件
     *
     * @param fileName json本地文件名
     *
     * @return json字符串
     */
    public static String readJson(Context context, String fileName) {
        // The file is looked up under the current SDK user's prefix, the same prefix that
        // writeJsonForSdkUser writes under.
        return readJsonForUid(context, fileName, String.valueOf(SDKManager.getInstance().getUserInfo().getUid()));
    }

    /**
     * 从本地读json文件
     *
     * @param fileName json本地文件名
     * @return json字符串
     */
    public static String readJsonForUid(Context context, String fileName, String uid) {

        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        //读出来的是Base64编码后的内容，需要解码转换成json
        StringBuilder result = new StringBuilder();
        try {
            if (DAMStrUtils.isEmpty(uid)) {
                fileInputStream = context.openFileInput(fileName);
            } else {
                fileInputStream = context.openFileInput("uid" + uid + fileName);
            }
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));

            String line;
            // readLine drops line terminators, so the Base64 text reaches the decoder as one
            // unbroken string.
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }

            return new String(Base64.decode(result.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure surfaces as a RuntimeException that carries only the original message,
            // not the cause. A missing file is one such failure, since openFileInput throws
            // FileNotFoundException for it.
            throw new RuntimeException(e.getMessage());
        } finally {
            if(fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if(bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
