/*
 * Stores and reloads objects as MessagePack through MsgPackStorageUtils, under the fixed name
 * "baasdk" and a caller-supplied key, and can delete the "baasdk" folder inside the app cache
 * directory.
 */
package com.lanrovan.sdk.bindcommon.utils;

import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;

import java.io.File;

import rx.Observable;

public class BACFileCacheUtil
{

	public static boolean saveObject(Object value, String key)
	{
		return MsgPackStorageUtils.save(value, "baasdk", key);
	}

	public static <T> Observable<T> loadObservable(Class<T> classOfT, final String key)
	{
		return MsgPackStorageUtils.loadObservable(classOfT, "baasdk", key);
	}

	/**
	 * @return true: clear the cache, false: failed
	 */
	public static boolean clearCache()
	{
		File file = new File(FileUtil.getCacheDir(AppContextStatic.getContext()), "baasdk");
		try
		{
			return FileUtil.delete(file);
		}
		catch (Throwable ignored)
		{
			return false;
		}
	}
}
