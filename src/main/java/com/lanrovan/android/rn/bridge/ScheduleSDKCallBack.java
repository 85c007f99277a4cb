/*
 * Handles a bundle-update response. It skips the response when the policy requires Wi-Fi and none
 * is available, or when the URL is empty. It also skips a response that equals the latest
 * installed meta or, when nothing has been installed yet, whose shasum matches the built-in
 * bundle's shasum asset. Otherwise the zip is downloaded to a fixed path and kept only if its
 * checksum matches. It is then unpacked through RNBundleManager, moved to the backup path, and a
 * reload is scheduled.
 */
package com.lanrovan.android.rn.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.NetUtils;
import com.lanrovan.android.rn.bridge.util.RNDownLoader;
import com.lanrovan.android.rn.bridge.vo.BundleMeta;
import com.lanrovan.lib.common.utils.IOUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;

public class ScheduleSDKCallBack implements Action1<String> {
	private static final String				TAG									= "ScheduleSDKCallBack";
	private static final String				DOWNLOAD_BUNDLE_PATH				= ReactBridgeSDK.getApplication().getFilesDir() + "/rnbundle.zip";

	private Context context;

	private RNDownLoader mRNDownLoader = new RNDownLoader();

	/**
	 * The context is used only to open the built-in shasum asset.
	 */
	ScheduleSDKCallBack(Context context) {
		this.context = context;
	}

	@Override
	public void call(final String response) {
		if (ReactBridgeSDK.getReactConfiguration().getBundleUpdatePolicy() == BundleUpdatePolicy.WIFI && !NetUtils.isWifiAvailable()) {//非wifi下不更新
			return;
		}

		//解析数据
		final JSONObject obj;
		try {
			obj = new JSONObject(response);
		} catch (JSONException e) {
			Log.e(TAG, "invalid resp: " + response);
			return;
		}

		final BundleMeta bundleMeta = BundleMeta.from(obj);
		if (TextUtils.isEmpty(bundleMeta.url)) {
			Log.e(TAG, "invalid bundle url:" + response);
			return;
		}

		BundleMeta lastBundleMeta = RNBundleManager.getLatestBundleMeta();

		//尚无已下载的包时，与内置离线包的shasum比较
		if (lastBundleMeta == null) {
			String download_shasum = obj.optString("shasum");
			// This comparison runs only before any bundle has been downloaded; afterwards the
			// latest meta is the reference.
			if(isSameAsOfflineBundle(download_shasum)){
				Log.d(TAG,"shasum is same");
				return;
			}
		}

		// Newness relies on BundleMeta.equals against the stored latest meta.
		final boolean isNewBundle = !bundleMeta.equals(lastBundleMeta);

		if (!isNewBundle) {
			Log.d(TAG, "this bundle had downloaded,ignore it!");
			return;
		}

			mRNDownLoader
					.download(bundleMeta.url, DOWNLOAD_BUNDLE_PATH)
					.filter(new Func1<Boolean, Boolean>() {
						@Override
						public Boolean call(Boolean aBoolean) {
							// Emissions whose file checksum differs from the expected shasum are
							// filtered out; with none left, first() signals an error, so onError
							// deletes the zip.
							return FileUtils.generateFileChecksum(DOWNLOAD_BUNDLE_PATH)
														.equals(bundleMeta.shasum);
						}
					})
					.first()
					.map(new Func1<Boolean, Boolean>() {
						@Override
						public Boolean call(Boolean aBoolean) {
							return RNBundleManager.onNewBundleFile(DOWNLOAD_BUNDLE_PATH, bundleMeta);
						}
					})
					.subscribe(new SimpleSubscriber<Boolean>() {
						@Override
						public void onStart() {
							Log.d(TAG, "start download bundle ");
						}

						@Override
						public void onError(Throwable e) {
							FileUtils.deleteFile(DOWNLOAD_BUNDLE_PATH);
							Log.e(TAG, "download bundle failed", e);
						}

						@Override
						public void onNext(Boolean s) {
							if (!s) {
								Log.d(TAG, "unzip bundle failed");
								return;
							}

							Log.d(TAG, "download bundle success");
							// On success the zip is moved to the backup path rather than deleted,
							// ready for recovery.
							RNBundleManager.backUp(DOWNLOAD_BUNDLE_PATH, bundleMeta);
							RNBundleManager.scheduleReloadBundle();
						}
					});
	}

	/**
	 * 判断下载包的shasum是否与内置离线包相同
	 * @param download_shasum 服务端返回的shasum
	 */
	private boolean isSameAsOfflineBundle(String download_shasum) {
		//获取离线包Checksum
		try {
			// The asset is read whole and compared as exact text; a read failure returns false, so
			// the download proceeds.
			InputStream inputStream = context.getResources().getAssets().open("rnbundle_shasum");
			byte[] bytes = IOUtils.readBytes(inputStream);
			inputStream.close();
			String offline_shasum = new String(bytes);

			if (TextUtils.equals(download_shasum, offline_shasum)){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
