/*
 * Registers each class of this adapter package with the base WaxDim, all under one shared WaxInfo
 * holding a module name and a version string. The constructor first calls init with 21, the number
 * of registrations that follow. It then records each class by its fully qualified name. The Keep
 * annotation stops code shrinking from removing the class, and getName reads each name at runtime,
 * so the entries follow any renaming.
 */
package com.finance.asset.presentation.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * AUTO GENERATED FILE, PLEASE DO NOT MODIFY
 */
@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentationAdapter_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetPresentationAdapter_GeneratedWaxDim() {
        // This count equals the number of registerWaxDim calls below; adding or removing a class
        // means changing both.
        super.init(21);
        // One WaxInfo instance is shared by all the registrations below.
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "3.0.4");
        super.registerWaxDim(AdAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(AnnounceAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(AssetAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(AssetHeaderAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(AwardAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(BaseItemAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(DetailAdAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(DetailCashDelegate.class.getName(), waxInfo);
        super.registerWaxDim(DetailFixedPlanAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(DetailHeaderAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(DetailItemAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(DividerAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(EmptyAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(ErrorNoticeAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(FundPositionAdAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(LicaijinAdAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(LicaijinIntroAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(MultiAdapter.class.getName(), waxInfo);
        super.registerWaxDim(SectionAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(SpaceAdapterDelegate.class.getName(), waxInfo);
        super.registerWaxDim(WechatBindAdapterDelegate.class.getName(), waxInfo);
    }
}
