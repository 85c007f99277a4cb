/*
 * Registers two pigeon message listeners that the home SDK needs on startup;
 * SocialSecurityHomeSDKManager.init calls registerPigeonListeners. An "ssk-pollTask" message
 * carries a HomeAccount that is handed with the host activity to PollTaskUtil to start polling,
 * the same path QueryTimeOutJSHandler takes. An "ssk_update_service_url" message carries
 * LocationData whose city is saved under the "LocationMiddleCity" profile key, after which a
 * "LocationMiddlePage" BaseEvent is posted on the default EventBus.
 */
package com.lanrovan.android.socialsecurity.home;

import android.app.Activity;

import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.socialsecurity.home.data.HomeAccount;
import com.lanrovan.android.socialsecurity.home.data.LocationData;
import com.lanrovan.android.socialsecurity.home.util.PollTaskUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.event.BaseEvent;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeIndexPigeonRegisterManager {
    public static void registerPigeonListeners() {
        PigeonManager.getInstance()
                .register("ssk-pollTask", HomeAccount.class,
                        (PigeonListening<HomeAccount>) (hostActivity, pigeonData, pigeonPromise) -> handlePollTask(hostActivity, pigeonData, pigeonPromise));
        PigeonManager.getInstance()
                .register("ssk_update_service_url", LocationData.class,
                        (PigeonListening<LocationData>) (hostActivity, pigeonData, pigeonPromise) -> {
                            handleLocationUpdate(hostActivity, pigeonData, pigeonPromise);
                        });
    }

    private static void handlePollTask(Activity hostActivity, HomeAccount pigeonData, PigeonPromise pigeonPromise) {
        PollTaskUtil.startPollTask(hostActivity, pigeonData);
    }

    private static void handleLocationUpdate(Activity hostActivity, LocationData pigeonData, PigeonPromise pigeonPromise) {
        // A null payload skips the save, but the event is still posted below, so subscribers
        // refresh using whatever city was stored earlier.
        if (pigeonData != null) {
            StorageUtils.saveStringProfile("LocationMiddleCity", pigeonData.city);
        }
        EventBus.getDefault().post(new BaseEvent("LocationMiddlePage"));
    }
}
