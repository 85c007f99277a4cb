/*
 * Registers six class names from this package under one shared WaxInfo holding the SDK name and
 * version. The count passed to init, 6, equals the number of registerWaxDim calls.
 */
package com.velvitro.android.common.base;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidCommonBase_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidCommonBase_GeneratedWaxDim() {
        super.init(6);

        // One WaxInfo instance is reused for all six registrations rather than built once per
        // class.
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(Logger.class.getName(), waxInfo);
        registerWaxDim(NetworkUtil.class.getName(), waxInfo);
        registerWaxDim(StorageUtil.class.getName(), waxInfo);
        registerWaxDim(DeviceInfo.class.getName(), waxInfo);
        registerWaxDim(ApiHelper.class.getName(), waxInfo);
        registerWaxDim(MessageHelper.class.getName(), waxInfo);

    }
}
