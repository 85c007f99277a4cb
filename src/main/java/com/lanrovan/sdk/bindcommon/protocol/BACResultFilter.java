/*
 * Turns an already-decoded BACBaseResult into an Observable that either emits it once and
 * completes, or fails with a VolleyError. This lets callers chain raw responses into streams that
 * carry only successes. filterResultWithData also requires non-null data, while filterResult only
 * requires isSuccess. For error messages, the server's error text is preferred, with localized
 * string resources as the fallback.
 */
package com.lanrovan.sdk.bindcommon.protocol;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.sdk.bindcommon.R;
import com.lanrovan.sdk.bindcommon.protocol.result.BACBaseResult;

import rx.Observable;
import rx.Subscriber;

/**
 *
 * 过滤掉返回中data为空的对象
 *
 */
public class BACResultFilter
{
    public static <T extends BACBaseResult> Observable<T> filterResultWithData(final T result)
    {
        // The raw OnSubscribe receives an untyped object in call, casts it to a typed Subscriber
        // and forwards it to subscribe.
        return Observable.create(new Observable.OnSubscribe()
        {
            @Override
            public void call(Object object) {
                subscribe((Subscriber<? super T>) object);
            }
            public void subscribe(Subscriber<? super T> subscriber)
            {
                // A null result fails with the server_response_is_null message and never reaches
                // isSuccess.
                if(result != null){
                    if(result.isSuccess()){
                        // A result marked successful but with null data still fails, using the
                        // generic response-code error message.
                        if(result.getData() != null){
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }else{
                            subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_code_error)));
                        }
                    }else{
                        String errorStr = "";
                        // A null or empty server error falls back to the
                        // server_response_code_error resource, so the error message text comes
                        // from the server's error string or, failing that, a string resource.
                        if(!TextUtils.isEmpty(result.getError())){
                            errorStr = result.getError();
                        }else{
                            errorStr = AppContextStatic.getContext().getString(R.string.server_response_code_error);
                        }
                        subscriber.onError(new VolleyError(errorStr));
                    }
                }else{
                    subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_is_null)));
                }
            }
        });
    }

    /**
     * 过滤错误对象
     */
    public static <T extends BACBaseResult> Observable<T> filterResult(final T result){
        // Follows the same steps as filterResultWithData but leaves out the data check.
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                subscribe((Subscriber<? super T>) subscriber);
            }

            public void subscribe(Subscriber<? super T> subscriber) {
                if(result != null){
                    if(result.isSuccess()){
                        // Emits the result even when its data is null, as long as isSuccess is
                        // true.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }else{
                        String errorStr = "";
                        if(!TextUtils.isEmpty(result.getError())){
                            errorStr = result.getError();
                        }else{
                            errorStr = AppContextStatic.getContext().getString(R.string.server_response_code_error);
                        }
                        subscriber.onError(new VolleyError(errorStr));
                    }
                }else{
                    subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_is_null)));
                }
            }
        });
    }
}
