package com.lanrovan.android.sfpp.interactor;

import com.lanrovan.android.sfpp.entity.AuthEntity;
import com.lanrovan.android.sfpp.remote.SFPPRemoteConfig;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import rx.Subscriber;

/**
 * Asks the server whether this network may use the ID card and face checks.
 */
public class GetAuth {

    public void execute(final Subscriber<AuthEntity> subscriber) {
        VolleyTools.getDefaultRequestQueue().add(new JsonObjectRequestBuilder<AuthEntity>()
                .setResultClass(AuthEntity.class)
                .setUrl(SFPPRemoteConfig.getHost() + "/api/sfpp/auth")
                .addHeader("X-Access-Token", SDKManager.getInstance().getHostInfo().getToken())
                .setResponseListener(auth -> {
                    subscriber.onNext(auth == null ? new AuthEntity() : auth);
                    subscriber.onCompleted();
                })
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        subscriber.onError(error);
                    }
                })
                .build());
    }
}
