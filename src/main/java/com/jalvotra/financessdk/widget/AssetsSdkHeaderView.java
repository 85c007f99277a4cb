package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.finance.asset.data.entity.PositionClassifyBean;

/**
 * The head of the assets in the SDK's own page: the assets head under the names this page uses.
 */
public class AssetsSdkHeaderView extends AssetsHeaderView {

    public AssetsSdkHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAssetsData(PositionClassifyBean assets) {
        bindData(assets);
    }

    public void showAssets(PositionClassifyBean assets) {
        showMoney(assets);
    }

    public void hideAssets(PositionClassifyBean assets) {
        hideMoney(assets);
    }

    public void refreshState() {
        refreshMoneyViews();
    }

    public void scale(float factor) {
        setScaleFactor(factor);
    }
}
