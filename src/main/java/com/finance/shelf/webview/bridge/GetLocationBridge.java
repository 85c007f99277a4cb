/*
 * Answers a web page's location request. Once the location permissions are granted, it checks that
 * location is enabled, reads the last known position through LocationTools and replies with JSON
 * holding a code, longitude and latitude. The permission Observable is flat-mapped into a result
 * Observable. handle subscribes to it, stops location updates on the first result or error, and
 * passes the JSON or the error message to the callback. A denial emits null, which becomes code
 * "1000" with empty coordinates.
 */
package com.finance.shelf.webview.bridge;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public class GetLocationBridge implements JsCallHandler {

    /**
     * Subscription of the latest call; each handle call overwrites it.
     */
    private Subscription subscription;

    @Override
    public void handle(final WacWebViewContext webViewContext, JSONObject jsonBody, final JsResponseCallback callback) {
        subscription = requestLocation(webViewContext)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Updates are stopped on error as well, so the static listener in
                        // LocationTools is removed on both paths.
                        LocationTools.stopLocationUpdates();
                        callback.error(throwable.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        onLocationResult((JsResult<Data>) o);
                    }

                    private void onLocationResult(JsResult<Data> jsResult) {
                        LocationTools.stopLocationUpdates();
                        // A null item comes from a permission denial in requestLocation and is
                        // replaced by code 1000 with empty coordinates.
                        if (jsResult == null) {
                            jsResult = new JsResult<>("1000", new Data("", ""));
                        }
                        callback.callback(new Gson().toJson(jsResult));
                    }
                });
    }

    private Observable<JsResult<Data>> requestLocation(final WacWebViewContext webViewContext) {
        RxPermissions rxPermissions = new RxPermissions(webViewContext.getHost().getAndroidContext());
        return rxPermissions.request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .flatMap(new Func1<Boolean, Observable<JsResult<Data>>>() {
                    @Override
                    public Observable<JsResult<Data>> call(Boolean result) {
                        if (result) {
                            return fetchLocation(webViewContext);
                        }
                        // A denial yields a null item instead of a JsResult, and onLocationResult
                        // converts it.
                        return Observable.just(null);
                    }
                });
    }

    private Observable<JsResult<Data>> fetchLocation(final WacWebViewContext webViewContext) {
        // ReplaySubject keeps items pushed before anyone subscribes. This matters because
        // startLocationUpdates calls onLastLocation synchronously, so the result may be emitted
        // before the subject is even returned.
        final ReplaySubject<JsResult<Data>> subject = ReplaySubject.create();
        boolean locationEnabled = LocationTools.isLocationEnabled(webViewContext.getHost().getAndroidContext());
        if (!locationEnabled) {
            // With both providers off, this returns code 1020 at once and never starts updates.
            return Observable.just(new JsResult<Data>("1020", new Data("", "")));
        }
        // minTime and minDistance are both 0 and are passed straight to requestLocationUpdates.
        boolean started = LocationTools.startLocationUpdates(webViewContext.getHost().getAndroidContext(), 0, 0, new LocationTools.OnLocationChangeListener() {
            @Override
            public void onLastLocation(Location location) {
                String longitude = "";
                String latitude = "";
                String code = "1000";
                // A null last-known location gives code 1000 with empty strings. Otherwise the
                // code is 0 and the coordinates are decimal strings, such as "120.15" and "30.28".
                if (location != null) {
                    longitude = "" + location.getLongitude();
                    latitude = "" + location.getLatitude();
                    code = "0";
                }
                subject.onNext(new JsResult<Data>(code, new Data(longitude, latitude)));
                subject.onCompleted();
            }

            @Override
            public void onLocationChanged(Location location) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }
        });
        // Every false return from startLocationUpdates happens before onLastLocation is called, so
        // in that case this is the only item the subject emits.
        if (!started) {
            subject.onNext(new JsResult<Data>("1000", new Data("", "")));
            subject.onCompleted();
        }
        return subject;
    }

    private interface CallBack {

    }

    /**
     * Gson writes both coordinates as strings under the keys "longitude" and "latitude".
     */
    class Data {

        @SerializedName("longitude")
        private String longitude;

        @SerializedName("latitude")
        private String latitude;

        public Data(String longitude, String latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

}
