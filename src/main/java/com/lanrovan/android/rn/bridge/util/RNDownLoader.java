/*
 * Wraps one download in a cold Observable<Boolean>: nothing is queued until someone subscribes,
 * and each subscription queues a fresh request. Success emits TRUE and then completes. A failure
 * callback, or a nonzero result from adding the request to the request manager, ends the stream
 * with onError. The two-argument overload uses a default DownloadOption.
 */
package com.lanrovan.android.rn.bridge.util;

import com.lanrovan.android.rn.bridge.bundle.DownloadOption;
import com.lanrovan.android.thunder.request.Callback;
import com.lanrovan.android.thunder.request.ThunderDownloadRequest;
import com.lanrovan.android.thunder.request.ThunderRequestManager;

import rx.Observable;
import rx.Subscriber;

public class RNDownLoader {

    public RNDownLoader() {
    }

    public Observable<Boolean> download(String url, String targetPath) {
        return download(url, targetPath, new DownloadOption());
    }

    public Observable<Boolean> download(final String url, final String targetPath, final DownloadOption opt) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> sub) {
                // Retry count comes from the option, and any file already at targetPath is
                // overwritten.
                final ThunderDownloadRequest request = new ThunderDownloadRequest.Builder()
                        .setUrl(url)
                        .setTargetPath(targetPath)
                        .setRetryTimes(opt.retryTimes)
                        .setOverwrite(true)
                        .setCallback(new Callback() {
                            @Override public void onSuccess(ThunderDownloadRequest thunderDownloadRequest) {
                                sub.onNext(Boolean.TRUE);
                                sub.onCompleted();
                            }

                            @Override public void onFailed(ThunderDownloadRequest thunderDownloadRequest,
                                    Throwable throwable) {
                                sub.onError(throwable);
                            }
                        }).build();

                // Any nonzero return means the request was not accepted, and the number is
                // appended to the error message, e.g. "add download request failed:3".
                int result = ThunderRequestManager.getInstance()
                        .add(request);

                // No unsubscribe hook is registered, so an accepted request's lifetime is left to
                // the request manager.
                if (result != 0) {
                    sub.onError(new Exception("add download request failed:" + result));
                }
            }
        });
    }
}
