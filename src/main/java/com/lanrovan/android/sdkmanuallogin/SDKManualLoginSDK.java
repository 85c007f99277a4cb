/*
 * Starts the module by initializing Fresco with an OkHttp-backed pipeline and then fetching the
 * bank list. The list is saved as JSON in local storage under "choose_bank_list". The class also
 * holds one shared card-back wrap, which callers update through the synchronized setter.
 */
package com.lanrovan.android.sdkmanuallogin;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.google.gson.Gson;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBankListsEntity;
import com.lanrovan.android.sdkmanuallogin.interactor.SmlGetChooseBankList;
import com.lanrovan.android.sdkmanuallogin.utils.SmlLocalStorage;
import com.lanrovan.android.sdkmanuallogin.wrap.SmlManualCardBackWrap;
import com.lanrovan.lib.common.sdk.SDKManager;

import okhttp3.OkHttpClient;

public class SDKManualLoginSDK {
    private static final SmlManualCardBackWrap cardBackWrap = new SmlManualCardBackWrap();

    public static void init() {
        Context context = SDKManager.getInstance().getContext();
        // Fresco is only initialized when it has not been already, so init can run more than once
        // without reinitializing it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context, OkHttpImagePipelineConfigFactory.newBuilder(context, new OkHttpClient()).setDownsampleEnabled(true).build());
        }
        SmlGetChooseBankList smlGetChooseBankList = new SmlGetChooseBankList();
        smlGetChooseBankList.execute(new SmlSubscriber() {
            @Override
            public void onNext(Object chooseBankListsEntity) {
                // The subscriber receives an Object, so a value of any other type would raise
                // ClassCastException here.
                saveBankList((SmlChooseBankListsEntity) chooseBankListsEntity);
            }

            public void saveBankList(SmlChooseBankListsEntity entity) {
                String json = new Gson().toJson(entity.list);
                SmlLocalStorage.getInstance().putString("choose_bank_list", json);
            }
        });
    }

    public static synchronized void setCardBackWrap(SmlManualCardBackWrap cardBackWrap) {
        // The final field always keeps the same object. The argument is handed to that object's
        // set method, and getCardBackWrap always returns that one instance.
        SDKManualLoginSDK.cardBackWrap.set(cardBackWrap);
    }

    public static synchronized SmlManualCardBackWrap getCardBackWrap() {
        return cardBackWrap;
    }
}
