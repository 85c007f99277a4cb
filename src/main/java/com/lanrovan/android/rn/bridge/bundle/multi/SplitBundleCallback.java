/*
 * Reacts to a new config string by handing it to RNBridgeUpdateManager and then downloading the
 * bundle list held in TrinityConfigCache, unless the update policy forbids it on the current
 * network. callback builds a cold Observable, so the download starts only when something
 * subscribes to it. call is the Action1 entry point: it subscribes at once and only logs the
 * outcome.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import com.lanrovan.android.rn.bridge.BundleUpdatePolicy;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.bundle.DownloadCallback;
import com.lanrovan.android.rn.bridge.bundle.DownloadOption;
import com.lanrovan.android.rn.bridge.bundle.RNBridgeUpdateManager;
import com.lanrovan.android.rn.bridge.util.NetUtils;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;
import com.lanrovan.lib.common.assist.Log;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SplitBundleCallback implements Action1<String> {
  private static final String TAG = "bundleUpgrade";

  public Observable<Boolean> callback(String trinityConfig) {

    RNBridgeUpdateManager.getInstance().onTrinityCallback(trinityConfig);


    // Only the WIFI policy can block a download. With policy WIFI and no Wi‑Fi this is false; any
    // other policy gives true whatever the network.
    boolean shouldDownload =
        !(ReactBridgeSDK.getReactConfiguration().getBundleUpdatePolicy()
            == BundleUpdatePolicy.WIFI && !NetUtils.isWifiAvailable());
    if (!shouldDownload) {
      // A skipped download still emits true, so callers see no failure.
      return Observable.just(true);
    }

    return Observable.create(new Observable.OnSubscribe<Boolean>() {
      @Override
      public void call(final Subscriber<? super Boolean> subscriber) {
        // The list comes from TrinityConfigCache, not from the trinityConfig argument, and each
        // subscription starts its own download.
        RNBridgeUpdateManager.getInstance().download(TrinityConfigCache.get(),
            new DownloadOption(),
            new DownloadCallback() {
              @Override
              public void onSuccess() {
                subscriber.onNext(true);
                subscriber.onCompleted();
              }

              @Override
              public void onFailed(Throwable throwable) {
                subscriber.onError(throwable);
              }

              @Override
              public void onProgress(int total, int index, WaxBundle bundle) {

              }
            });
      }
    });
  }

  @Override
  public void call(String trinityConfig) {
    Observable<Boolean> booleanObservable = callback(trinityConfig);
    booleanObservable.subscribe(new SimpleSubscriber<Boolean>() {
      @Override
      public void onError(Throwable e) {
        // Download errors arrive here and are only logged; nothing is retried.
        Log.e(TAG, "热更新失败", e);
      }

      @Override
      public void onNext(Boolean aBoolean) {
        if (!aBoolean) {
          Log.info(TAG, "热更新失败");
        }
      }

      @Override
      public void onCompleted() {
        super.onCompleted();
      }
    });

  }
}
