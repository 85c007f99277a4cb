/*
 * Holds the debt manager's process-wide static state and one-time setup: the test-environment
 * flag, the shared DAMListener, cached profile objects, and guarded initialisation of the
 * Universal Image Loader and Fresco image libraries. init copies the host's test flag into the
 * bill-import SDK, initialises that SDK and then registers three URL processors with
 * UrlDistributor. setListener hands the same listener to BillImportSDKManager, so both SDKs call
 * into one host implementation.
 */
package com.lanrovan.android.sdkdebtassetmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMBankContactActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMBankContactDetailActivity;
import com.lanrovan.android.sdkdebtassetmanager.db.DAMProfileBank;
import com.lanrovan.android.sdkdebtassetmanager.db.DAMProfileCardListChildList;
import com.lanrovan.android.sdkdebtassetmanager.event.DAMRefreshCreditCardEvent;
import com.lanrovan.android.sdkdebtassetmanager.utils.DAMImageLoaderUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.IntentResultData;
import com.lanrovan.lib.link.result.NilResultData;
import com.lanrovan.lib.link.result.ResultData;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import okhttp3.OkHttpClient;

/**
 * SDK入口
 */
public class DebtAssetSDKManager {
    /**
     * Set by init from the SDK config and copied into BillImportSDKManager.isTestEnvironment. It stays false if
     * init never runs.
     */
    public static boolean isDebug = false;
    /**
     * Shared with BillImportSDKManager through setListener, and null until a host sets it.
     */
    private static DAMListener listener;

    /**
     * These static holders have no initial value, so the getters return null until the setters
     * run.
     */
    static DAMProfileBank profileBank;
    static DAMProfileCardListChildList profileCardListChildList;

    static public DAMProfileBank getProfileBank() {
        return profileBank;
    }

    static public DAMProfileCardListChildList getProfileCardListChildList() {
        return profileCardListChildList;
    }

    static public void setProfileBank(DAMProfileBank profileBank) {
        DebtAssetSDKManager.profileBank = profileBank;
    }

    static public void setProfileCardListChildList(DAMProfileCardListChildList profileCardListChildList1) {
        profileCardListChildList = profileCardListChildList1;
    }

    /**
     * Skipped when DAMImageLoaderUtils is already initialised, so repeated calls keep the first
     * configuration.
     */
    static public void initImageLoader() {
        if (!DAMImageLoaderUtils.getInstance().isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .resetViewBeforeLoading(true)
                    .cacheOnDisk(true)
                    .build();
            // Create global configuration and initialize ImageLoader with this config
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(SDKManager.getInstance().getContext())
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .defaultDisplayImageOptions(options)
                    .diskCacheFileCount(10)
                    .memoryCache(new LRULimitedMemoryCache(2 * 1024 * 1024))
                    .memoryCacheSize(2 * 1024 * 1024).build();
            // The memory cache limit is 2 * 1024 * 1024 = 2,097,152 bytes and the disk cache keeps
            // at most 10 files. Worker threads run at NORM_PRIORITY - 2 = 3, and LIFO serves the
            // newest queued request first.
            DAMImageLoaderUtils.getInstance().init(config);
        }
    }

    public static DAMListener getListener() {
        return listener;
    }

    public static void setListener(DAMListener listener1) {
        // The field is assigned before forwarding, so getListener and the bill-import SDK hold the
        // same instance; a null is forwarded too.
        listener = listener1;
        BillImportSDKManager.getInstance().setListener(listener);
    }

    static public void initFresco() {
        // Guarded by Fresco.hasBeenInitialized, so only the first call builds an OkHttp-backed
        // pipeline with downsampling enabled.
        if (!Fresco.hasBeenInitialized()) {
            ImagePipelineConfig config = OkHttpImagePipelineConfigFactory.newBuilder(SDKManager.getInstance().getContext(), new OkHttpClient())
                    .setDownsampleEnabled(true)
                    .build();
            Fresco.initialize(SDKManager.getInstance().getContext(), config);
        }
    }

    public static void init() {
        // When the host has no info extractor, isDebug keeps whatever value it already had.
        if (SDKManager.getInstance().getHostInfoExtractor() != null){
            isDebug = SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment();
        }
        // isDebug is assigned before BillImportSDKManager.init() runs, so that call sees the current
        // flag.
        BillImportSDKManager.isTestEnvironment = isDebug;
        BillImportSDKManager.init();

        // This runs on each init call, after the bill-import SDK has been set up.
        registerUrlProcessors();
    }

    /**
     * 注册URL处理器
     */
    public static void registerUrlProcessors() {
        // Opens the bank contact detail only when the URL has a non-empty bankId query value,
        // which is passed on as a String extra. For example, "...?bankId=5" gives the extra bankId
        // "5"; without it the processor returns NilResultData.
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object param) {
                ResultData resultData = null;
                Uri uri = Uri.parse(url);
                if (uri == null) {
                    resultData = new NilResultData();
                } else {
                    String bankId = uri.getQueryParameter("bankId");
                    if (StrUtils.isEmpty(bankId)) {
                        resultData = new NilResultData();
                    } else {
                        Intent intent = new Intent(context, DAMBankContactDetailActivity.class);
                        intent.putExtra("bankId", bankId);
                        resultData = new IntentResultData(intent);
                    }
                }
                return resultData;
            }
        }, "controllerForContactBankDetail", "wacaicreditcardmanager");

        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object param) {
                // Ignores the URL and param and always returns an intent for the bank contact
                // list.
                Intent intent = new Intent(context, DAMBankContactActivity.class);
                return new IntentResultData(intent);
            }
        }, "controllerForContactBank", "lanrovan");

        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object param) {
                // Finishes every tracked activity that is still alive and removes it through the
                // iterator while looping. References whose activity has already been collected
                // stay in the list.
                for (Iterator<WeakReference<Activity>> itor = DAMWebActivityManager.getInstance().getActivities().iterator(); itor.hasNext();) {
                    WeakReference<Activity> cur = itor.next();
                    if (cur.get() != null) {
                        cur.get().finish();
                        itor.remove();
                    }
                }
                // Posted after the activities are finished, so subscribers can reload credit card
                // data; no intent is returned.
                EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
                return new NilResultData();
            }
        }, "poptoroot", "wacaicreditcardmanager");
    }
}
