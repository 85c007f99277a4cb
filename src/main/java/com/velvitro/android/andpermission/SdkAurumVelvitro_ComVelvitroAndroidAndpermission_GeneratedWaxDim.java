/*
 * Registers eight permission-related classes of this package, by fully qualified name, against one
 * "sdk-aurum-velvitro" WaxInfo built in the constructor.
 */
package com.velvitro.android.andpermission;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAndpermission_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAndpermission_GeneratedWaxDim() {
        // Eight matches the registerWaxDim calls below, so adding or dropping a class means
        // changing this count as well.
        super.init(8);
        // The same WaxInfo object is passed to every registration.
        WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        super.registerWaxDim(PermissionDialog2.class.getName(), info);
        super.registerWaxDim(PermissionChecker.class.getName(), info);
        super.registerWaxDim(PermissionRequester.class.getName(), info);
        super.registerWaxDim(FileProvider.class.getName(), info);
        super.registerWaxDim(PermissionCallback.class.getName(), info);
        super.registerWaxDim(PermissionResultHandler.class.getName(), info);
        super.registerWaxDim(PermissionActivity.class.getName(), info);
        super.registerWaxDim(PermissionManager.class.getName(), info);
    }
}
