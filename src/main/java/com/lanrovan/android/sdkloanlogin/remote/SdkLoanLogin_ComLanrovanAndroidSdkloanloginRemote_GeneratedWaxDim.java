/*
 * Registers the SllRemoteClient class name with the WaxDim registry under the module name
 * "sdk-loan-login" and version "3.0.0" when constructed. The argument to init equals the number of
 * registerWaxDim calls that follow, which is one here.
 */
package com.lanrovan.android.sdkloanlogin.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * ==============================================================
 * 构建工具：WaxDim
 * 可扩展API注册工具
 * 注册工具包：com.lanrovan.android.sdkloanlogin.remote
 * ==============================================================
 */
@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginRemote_GeneratedWaxDim extends WaxDim  {

    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginRemote_GeneratedWaxDim(){
        super.init(1);

        WaxInfo mWaxInfo = new WaxInfo("sdk-loan-login", "3.0.0");;//register module info
		//register interface:com.lanrovan.android.sdkloanlogin.remote.SllRemoteClient to module sdk-loan-login:3.0.0
        registerWaxDim(SllRemoteClient.class.getName(),mWaxInfo);
    }
}
