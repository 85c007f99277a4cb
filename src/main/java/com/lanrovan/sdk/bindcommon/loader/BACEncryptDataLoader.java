/*
 * Loads the public key and fingerprint used by the security module from a local DER certificate.
 * It downloads the certificate first if none can be read. createObservable chains a local read, an
 * optional fetch followed by a second read, and a final check that turns a missing key into an
 * error. Each read runs on the IO scheduler and delivers on the main thread.
 */
package com.lanrovan.sdk.bindcommon.loader;

import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.common.utils.MD5Util;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.loader.BaseMultiCastLoader;
import com.lanrovan.lib.extension.remote.SimpleThrowable;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkPublicKeyRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 安全模块 数据获取loader
 */
public class BACEncryptDataLoader extends BaseMultiCastLoader<BACEncryptDataLoader.EncryptInfo> {

    /**
     * If the first read yields null, the chain fetches the certificate and reads again. Any null
     * left after that becomes an error in the second step, so subscribers get either a key or a
     * failure.
     */
    @Override
    protected Observable<EncryptInfo> createObservable() {
        return loadEncryptInfo().flatMap(new Func1<EncryptInfo, Observable<EncryptInfo>>() {
            @Override
            public Observable<EncryptInfo> call(final EncryptInfo encryptInfo) {

                // Null means the file was missing, or its contents did not give a public key.
                if (encryptInfo == null) {

                    // 本地没有证书时先从服务端下载到证书文件，再重新读取
                    BACNbkPublicKeyRequest nbkRequest = new BACNbkPublicKeyRequest();
                    // Asks the server for the key in DER form, the format CertificateFactory
                    // parses below.
                    nbkRequest.type = "der";
                    // The fetch is given the certificate file's path. Its emitted string is
                    // ignored, and the key comes from re-reading that file.
                    return BACSDK.getMsgPackRemoteClient().fetchPublicKey(nbkRequest, getCertFile().getPath())
                            .flatMap(new Func1<String, Observable<EncryptInfo>>() {
                                @Override
                                public Observable<EncryptInfo> call(String s) {
                                    return loadEncryptInfo();
                                }
                            });
                } else {
                    return Observable.create(new Observable.OnSubscribe<EncryptInfo>() {

                        public void call(Subscriber<? super EncryptInfo> subscriber) {
                            subscriber.onNext(encryptInfo);
                            subscriber.onCompleted();
                        }
                    });
                }
            }
        }).flatMap(new Func1<EncryptInfo, Observable<EncryptInfo>>() {
            // A second read can still give null, for example when the download failed or the file
            // is unparsable. This step reports that case as an error with a user-facing message.
            @Override
            public Observable<EncryptInfo> call(final EncryptInfo encryptInfo) {
                return Observable.create(new Observable.OnSubscribe<EncryptInfo>() {

                    public void call(Subscriber<? super EncryptInfo> subscriber) {
                        if (encryptInfo != null) {
                            subscriber.onNext(encryptInfo);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new SimpleThrowable("操作失败，无法加载安全模块！"));
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        });
    }

    /**
     * A fixed file name under the app's private files directory. Every read and the download use
     * this one location.
     */
    private File getCertFile() {
        return new File(AppContextStatic.getContext().getFilesDir(), "jalvotra.der");
    }

    private Observable<EncryptInfo> loadEncryptInfo() {
        // Never fails. A missing file or any parse problem is emitted as a null value, which the
        // caller decides how to handle.
        return Observable.create(new Observable.OnSubscribe<EncryptInfo>() {
            public void call(Subscriber<? super EncryptInfo> subscriber) {
                File certFile = getCertFile();
                // A null result is treated as no certificate on disk.
                byte[] certContent = FileUtil.readBytes(certFile);
                if (certContent == null) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }

                PublicKey publicKey = null;
                // Parses the bytes as an X.509 certificate. Any exception is swallowed, leaving
                // publicKey null.
                try {
                    InputStream inStream = new ByteArrayInputStream(certContent);
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    Certificate cert = cf.generateCertificate(inStream);
                    publicKey = cert.getPublicKey();
                } catch (Exception ignore) {
                }

                if (publicKey == null) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }

                EncryptInfo encryptInfo = new EncryptInfo();
                encryptInfo.publicKey = publicKey;
                // The fingerprint is the MD5 of the raw certificate bytes, not of the key, so it
                // changes whenever the file changes.
                encryptInfo.fingerprint = MD5Util.md5(certContent);
                subscriber.onNext(encryptInfo);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The value each subscriber receives. Both fields are filled together from one certificate
     * read.
     */
    public static class EncryptInfo {
        public PublicKey publicKey;
        public String fingerprint;
    }
}
