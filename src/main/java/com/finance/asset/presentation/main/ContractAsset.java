package com.finance.asset.presentation.main;

import android.app.Activity;

import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.finance.asset.presentation.viewmodel.AssetInfoVM;
import com.finance.asset.presentation.viewmodel.UserLevelVM;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.List;

/**
 * The asset page and its presenter.
 */
public interface ContractAsset {

    interface View<T> {
        Activity getActivity();

        Activity getViewContext();

        void showList(List<T> items);

        void showError(WacError error);

        void showLastUpdateTime(String text);

        void showAnnouncement(AnnounceItemVM announcement);

        void showWechatBind(T wechatBind);

        void showAd(T ad);

        void showUserLevel(UserLevelVM userLevel);

        void showNickname(String nickname);

        void showAssetInfo(AssetInfoVM assetInfo);

        void onLoadFinished();

        void removeItem(int position);

        void onAdClosed(String bannerId);
    }

    interface Presenter {
        void loadAssets();

        void loadUserNickname();

        void loadAssetInfo();

        void reportAd(String adId);

        void detachView();
    }
}
