/*
 * Installs and switches React Native JS bundles kept under the app's files directory, one folder
 * per SDK app id. onNewBundleFile sets a preference flag to false, wipes the bundle folder, unzips
 * the new zip, then records its metadata and sets the flag back to true. If an unpack is
 * interrupted, ensureBundleFile sees the false flag and reinstalls the backed-up zip. reloadBundle
 * swaps the ReactInstanceManager's bundle loader by reflection on the UI thread and then creates
 * or recreates the React context. scheduleReloadBundle leaves the timing to the configured reload
 * policy.
 */
package com.lanrovan.android.rn.bridge;

import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.cxxbridge.JSBundleLoader;
import com.google.gson.Gson;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.ObservableHelper;
import com.lanrovan.android.rn.bridge.util.PrefsUtil;
import com.lanrovan.android.rn.bridge.vo.BundleMeta;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.IOUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action0;

/**
 * manage the RN bundle:
 * 1 unzip the bundle zip file into the app files dir
 * 2 switch the old bundle and the new one.
 */
public class RNBundleManager {
	/**
	 * Suffixed with the app id so each app id keeps its own success flag.
	 */
	private static final String					KEY_BUNDLE_SUCCESS_TAG				= "__BUNDLE_SUCCESS_TAG__" + SDKManager.getInstance().getAppId();
	/**
	 * These paths are computed when the class loads, so SDKManager must already hold its context
	 * and app id before this class is first used.
	 */
	private static final String					mBundlePath							= SDKManager.getInstance().getContext().getFilesDir() + File.separator + "rnbundle" + File.separator + SDKManager.getInstance().getAppId();
	private static final String					BUNDLE_META_ROOT_PATH				= SDKManager.getInstance().getContext().getFilesDir() + File.separator + "rnbundle_info" + File.separator + SDKManager.getInstance().getAppId();

	private static final String					PRE_VERSION_DOWNLOAD_BUNDLE_PATH	= BUNDLE_META_ROOT_PATH + "/bundle.bak";
	private static final String					PRE_VERSION_DOWNLOAD_BUNDLE_META_PATH= BUNDLE_META_ROOT_PATH + "/bundle.bak.meta";
	private static final String					LAST_BUNDLE_META					= BUNDLE_META_ROOT_PATH + "/latest_bundle.meta";

	static {
		//config
		ReactBridgeSDK.getReactConfiguration().setBundleNameInternal("index.android.bundle");
		// Points the bundle file at the entry inside the unzipped archive, i.e.
		// files/rnbundle/<appId>/bundle/index.android.bundle; the bundle name is set first because
		// this path reads it back.
		ReactBridgeSDK.getReactConfiguration().setJsBundleFileInternal(mBundlePath
				+ File.separator + "bundle"
				+ File.separator + ReactBridgeSDK.getReactConfiguration().getBundleName()
		);
	}

	/**
	 * check the bundle, if the last unzip did not finish, restore the backed-up one
	 */
	public static synchronized void ensureBundleFile() {
		// Defaults to true, so a fresh install that never wrote the flag skips recovery.
		boolean isBundleOK = PrefsUtil.getBoolean(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG, true);

		if (!isBundleOK) {
			recovery();
		}
	}

	/**
	 * handler new bundle file
	 * 1. unzip into the bundle folder
	 * 2. record its meta as the latest one
	 *
	 * @param bundleFile bundle zip file
	 */
	public static boolean onNewBundleFile(String bundleFile, BundleMeta bundleMeta) {
		boolean rtn = false;
		File file = new File(bundleFile);
		if (file.exists()) {
			//meta
			PrefsUtil.putBoolean(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG, false);

			//unzip
			FileUtils.deleteFolder(mBundlePath);
			// The flag is already false and the old folder deleted before unzipping, so a crash or
			// failed unzip leaves the flag false for ensureBundleFile to see on the next check.
			rtn = FileUtils.unzip(bundleFile, mBundlePath);
			if (rtn) {
				// The metadata is written before the flag returns to true, so a true flag means
				// the latest meta describes the unpacked bundle.
				setLatestBundleMeta(bundleMeta);
				PrefsUtil.putBoolean(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG, true);
			}
		}

		return rtn;
	}

	/**
	 * reload the bundle
	 */
	public static void reloadBundle() {
		// Does nothing while no React instance exists yet.
		if (ReactBridgeSDK.getReactNativeHost().hasInstance()) {
			final String targetPath = ReactBridgeSDK.getReactConfiguration().getJsBundleFile();
			ObservableHelper.runOnUiThread(new Action0() {
				@Override
				public void call() {
					ReactInstanceManager manager = ReactBridgeSDK.getReactInstanceManager();
					Class<?> RIManagerClazz = manager.getClass();
					try {
						Field mBundleField;
						mBundleField = RIManagerClazz.getDeclaredField("mBundleLoader");
						mBundleField.setAccessible(true);
						if (targetPath.startsWith("assets://")) {
							mBundleField.set(manager, JSBundleLoader.createAssetLoader(ReactBridgeSDK.getApplication(), targetPath));
						}else {
							mBundleField.set(manager, JSBundleLoader.createFileLoader(targetPath));
						}

						// The first load only needs to create the context; otherwise the
						// non-public recreate method is invoked so the swapped loader is used.
						if (!manager.hasStartedCreatingInitialContext()) {
							manager.createReactContextInBackground();
						} else {
							Method recreateMethod = RIManagerClazz.getDeclaredMethod("recreateReactContextInBackground");
							recreateMethod.setAccessible(true);
							recreateMethod.invoke(manager);
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Any reflection or invocation failure falls back to clearing the host.
						ReactBridgeSDK.getReactNativeHost().doClear();
					}
				}
			});
		}
	}

	public static void scheduleReloadBundle() {
		BundleReloadPolicy policy = ReactBridgeSDK.getReactConfiguration().getBundleReloadPolicy();
		BundleReloadActionFactory.create(policy).run();
	}

	/**
	 * 备份当前版本的RN
	 */
	public static void backUp(String currentBundlePath, BundleMeta bundleMeta) {
		// The downloaded zip is moved to bundle.bak, with its meta beside it, so recovery can
		// unzip it again.
		FileUtils.rename(currentBundlePath, PRE_VERSION_DOWNLOAD_BUNDLE_PATH);
		saveBundleMeta(bundleMeta, PRE_VERSION_DOWNLOAD_BUNDLE_META_PATH);
	}

	/**
	 * 回滚到上个版本的RN
	 */
	private static void recovery() {
		// If bundle.bak does not exist, onNewBundleFile returns false without touching the flag,
		// so it stays false and recovery runs again on the next check.
		BundleMeta meta = readBundleMeta(PRE_VERSION_DOWNLOAD_BUNDLE_META_PATH);
		onNewBundleFile(PRE_VERSION_DOWNLOAD_BUNDLE_PATH, meta);
	}

	public static BundleMeta getLatestBundleMeta() {
		return readBundleMeta(LAST_BUNDLE_META);
	}

	private static void setLatestBundleMeta(BundleMeta bundleMeta) {
		saveBundleMeta(bundleMeta, LAST_BUNDLE_META);
	}

	private static void saveBundleMeta(BundleMeta meta, String targetPath) {
		Gson gson = new Gson();
		// Written with Gson but read back through BundleMeta.from over org.json, so the two
		// formats must stay compatible.
		String json = gson.toJson(meta);
		FileUtils.saveTo(json.getBytes(), targetPath);
	}

	private static BundleMeta readBundleMeta(String metaPath) {
		BundleMeta meta = null;
		File file = new File(metaPath);
		if (file.exists()) {
			String info = IOUtils.readString(metaPath);
			if (!TextUtils.isEmpty(info)) {
				try {
					meta = BundleMeta.from(new JSONObject(info));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Null when the file is missing, empty, or not valid JSON.
		return meta;
	}
}
