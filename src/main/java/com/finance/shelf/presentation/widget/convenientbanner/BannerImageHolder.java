package com.finance.shelf.presentation.widget.convenientbanner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.finance.shelf.domain.interactor.ShelfInteractor;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.finance.shelf.presentation.widget.convenientbanner.holder.Holder;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.sdkfinanceshelf.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A banner page of the shelf: its image (the default one until it has its own), opening its
 * link when clicked.
 */
public class BannerImageHolder implements Holder<BannerVM> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, BannerVM banner) {
        imageView.setImageResource(R.drawable.sdk_finance_shelf_banner_default);
        ImageUtil.loadImage(context, banner.imageUrl, imageView);
    }

    @Override
    public void onClick(Context context, int position, BannerVM banner) {
        if (TextUtils.isEmpty(banner.linkUrl)) {
            return;
        }
        if (context instanceof Activity) {
            FinanceLink.open((Activity) context, banner.linkUrl);
        }
        Map<String, String> params = new HashMap<>();
        params.put("newer", ShelfInteractor.isNewUser() ? "1" : "0");
        params.put("bannerid", String.valueOf(banner.id));
        PointSDK.onEventParams("SdkHomeBannerClick", params);
    }
}
