package com.jalvotra.financessdk.widget.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.finance.shelf.presentation.widget.convenientbanner.holder.Holder;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.data.BannerInfo;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.sdkfinanceshelf.R;

/**
 * A banner page of the fund list: its image (the default one until it has its own), opening its
 * link in the finance web page when clicked.
 */
public class BannerImageHolder implements Holder<BannerInfo> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, BannerInfo banner) {
        imageView.setImageResource(R.drawable.sdk_finance_shelf_banner_default);
        ImageUtil.loadImage(context, banner.imgUrl, imageView);
    }

    @Override
    public void onClick(Context context, int position, BannerInfo banner) {
        FinanceWebViewSDK.open(context, banner.linkUrl);
    }
}
