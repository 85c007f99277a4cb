package com.lanrovan.lib.extension.util;

import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.extension.app.AppContextStatic;

import org.msgpack.MessagePack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The shared MessagePack, and objects kept as MsgPack files in a folder of the cache dir.
 */
public class MsgPackStorageUtils {
	private static final MessagePack messagePack = new MessagePack();

	private MsgPackStorageUtils() {
	}

	public static MessagePack getMessagePack() {
		return messagePack;
	}

	private static File file(String dir, String key) {
		return new File(new File(FileUtil.getCacheDir(AppContextStatic.getContext()), dir), key);
	}

	/**
	 * False when the object can't be written.
	 */
	public static boolean save(Object value, String dir, String key) {
		File file = file(dir, key);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			messagePack.write(out, value);
			return true;
		} catch (Exception e) {
			file.delete();
			return false;
		}
	}

	/**
	 * Emits the saved object, or null when none was saved; read on the io thread, delivered on the
	 * main thread.
	 */
	public static <T> Observable<T> loadObservable(final Class<T> classOfT, final String dir, final String key) {
		return Observable.create(new Observable.OnSubscribe<T>() {
			@Override
			public void call(Subscriber<? super T> subscriber) {
				File file = file(dir, key);
				T value = null;
				if (file.exists()) {
					try (InputStream in = new FileInputStream(file)) {
						value = messagePack.read(in, classOfT);
					} catch (Exception e) {
						subscriber.onError(e);
						return;
					}
				}
				subscriber.onNext(value);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}
}
