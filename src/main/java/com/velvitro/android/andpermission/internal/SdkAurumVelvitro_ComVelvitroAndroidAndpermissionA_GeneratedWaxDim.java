/*
 * Registers twenty-two internal helper classes of this package, keyed by fully qualified name,
 * against one "sdk-aurum-velvitro" WaxInfo built in the constructor.
 */
package com.velvitro.android.andpermission.internal;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAndpermissionA_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAndpermissionA_GeneratedWaxDim() {
        // Twenty-two matches the registerWaxDim calls below, so a class added to or removed from
        // the list needs this number changed too.
        super.init(22);
        // One WaxInfo object is built once and passed to every registration below.
        WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        // Each key is the class's fully qualified name from getName.
        super.registerWaxDim(ManifestChecker.class.getName(), info);
        super.registerWaxDim(SettingsLauncher.class.getName(), info);
        super.registerWaxDim(PermissionPolicy.class.getName(), info);
        super.registerWaxDim(AppOpsCompat.class.getName(), info);
        super.registerWaxDim(JellyBeanCompat.class.getName(), info);
        super.registerWaxDim(TaskStore.class.getName(), info);
        super.registerWaxDim(GrantTracker.class.getName(), info);
        super.registerWaxDim(RequestQueue.class.getName(), info);
        super.registerWaxDim(BatchRequest.class.getName(), info);
        super.registerWaxDim(IntentBuilder.class.getName(), info);
        super.registerWaxDim(CallbackWrapper.class.getName(), info);
        super.registerWaxDim(RationaleDisplay.class.getName(), info);
        super.registerWaxDim(KeyStore.class.getName(), info);
        super.registerWaxDim(NotificationHelper.class.getName(), info);
        super.registerWaxDim(DenialRecorder.class.getName(), info);
        super.registerWaxDim(FragmentHost.class.getName(), info);
        super.registerWaxDim(MainThreadPoster.class.getName(), info);
        super.registerWaxDim(ExceptionHandler.class.getName(), info);
        super.registerWaxDim(LoggerBridge.class.getName(), info);
        super.registerWaxDim(OptionsParser.class.getName(), info);
        super.registerWaxDim(ViewBinder.class.getName(), info);
        super.registerWaxDim(QueryHelper.class.getName(), info);
    }
}
