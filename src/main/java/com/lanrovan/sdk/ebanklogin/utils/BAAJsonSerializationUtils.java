/*
 * Persists JSON text as Base64 in a per-key file under the app's root directory and reads it back
 * into a model object with Gson. saveEncodedJson and loadJson build the same location: the root
 * dir, then cacheSubUrl, then the MD5 hex of saveKey. A value is found again only with the same
 * sub path and key. loadJsonAsync runs loadJson on an IO thread and hands the result to the main
 * thread. Failures are swallowed: saving reports false and loading yields null.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.lib.common.assist.Safety;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Json对象序列化工具类
 */
public class BAAJsonSerializationUtils {

    /**
     * @param jsonObject json对象
     * @param cacheSubUrl 缓存路径
     * @param saveKey 存储文件名
     * @return 存储是否成功
     */
    public static boolean saveEncodedJson(String jsonObject, String cacheSubUrl, String saveKey) {
        // Empty text or an empty key ends early with false, and nothing is written.
        if (TextUtils.isEmpty(jsonObject) || TextUtils.isEmpty(saveKey)) {
            return false;
        }
        try {
            // The JSON becomes bytes in the platform default charset, the same charset loadJson
            // uses when it turns decoded bytes back into text.
            byte[] result = Base64.encode(jsonObject.getBytes()).getBytes();
            File cachePath = new File(FileUtil.getRootDir(AppContextStatic.getContext()), cacheSubUrl);
            if (!cachePath.exists()) {
                cachePath.mkdirs();
            }
            // Any exception from creating the directory or writing the file is caught below and
            // turns into false.
            return FileUtil.writeToFile(result, new File(cachePath, md5Hex(saveKey)));
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * 异步转换
     * @param eClass 将缓存文件序列化的目标模型对象Class类型
     * @param cacheSubUrl 缓存路径
     * @param saveKey 要读取的文件名称
     * @return 读取到的内容序列化的对象 T，读取异常时会返回 local = null
     */
    public static <T> Observable<T> loadJsonAsync(final Class<T> eClass, final String cacheSubUrl, final String saveKey) {

        Safety.checkArgument(eClass != null, "eClass can't be null !");
        Safety.checkArgument(!TextUtils.isEmpty(saveKey), "saveKey can't be empty !");
        // The work is deferred until subscription, runs on the IO scheduler and is observed on the
        // Android main thread.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // Starts as null, so a failed load still emits one value: subscribers get null and
                // then completion, never onError.
                T local = null;
                try {
                    local = loadJson(eClass, cacheSubUrl, saveKey);
                } catch (Throwable ignore) {
                }
                subscriber.onNext(local);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param eClass 模型类
     * @param cacheSubUrl 缓存路径
     * @param saveKey 文件名
     * @param <E> 泛型类型
     * @return 读取的缓存对象
     */
    public static <E> E loadJson(Class<E> eClass, String cacheSubUrl, String saveKey) {
        if (eClass == null || TextUtils.isEmpty(saveKey)) {
            return null;
        }
        FileInputStream inputStream = null;
        E    jsonObject;
        try {
            File cachePath = new File(FileUtil.getRootDir(AppContextStatic.getContext()), cacheSubUrl);
            File file = new File(cachePath, md5Hex(saveKey));
            inputStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder string = new StringBuilder();
            // Lines are joined without separators, so Base64 wrapped over several lines is rebuilt
            // as one string before decoding.
            while ((line = reader.readLine()) != null) {
                string.append(line);
            }
            String content = new String(Base64.decode(string.toString()));
            Gson gson = new Gson();
            jsonObject = gson.fromJson(content, eClass);
        } catch (Throwable ignore) {
            // A missing file, bad Base64 or JSON that Gson can't map all yield null, and the
            // finally block still closes the stream.
            return null;
        } finally {
            Safety.closeQuietly(inputStream);
        }
        return jsonObject;
    }

    private static String md5Hex(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = string.getBytes();
            digest.update(bytes);
            byte[] messageDigest = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            // Each digest byte becomes two hex digits. The mask after the shift drops sign
            // extension: byte -3 (0xFD) >> 4 is -1, and & 0xF gives f; the low nibble gives d, so
            // the pair is "fd".
            for (byte aMessageDigest : messageDigest) {
                hexString.append(Integer.toHexString(0xF & (aMessageDigest >> 4)));
                hexString.append(Integer.toHexString(0xF & aMessageDigest));
            }
            return hexString.toString().toLowerCase();
        } catch (NoSuchAlgorithmException ignore) {
            // Without MD5 the raw key becomes the file name, and save and load then share it.
            return string;
        }
    }

}
