package com.finance.asset.domain.interactor;

import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.finance.asset.data.net.ApiImp;
import com.finance.asset.domain.mapper.AssetDataMapper;
import com.finance.asset.presentation.viewmodel.AssetInfoVM;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads the explanations of the asset figures.
 */
public class AssetIntroInteractor extends Interactor<Void> {

    private final ApiImp api;
    private final AssetDataMapper mapper = new AssetDataMapper();

    public AssetIntroInteractor(ApiImp api) {
        this.api = api;
    }

    @Override
    protected Observable<AssetInfoVM> buildObservable(Void params) {
        return api.getMyAssetsInfo().filter(new Func1<MyAssetsInfoBean, Boolean>() {
            @Override
            public Boolean call(MyAssetsInfoBean bean) {
                return bean != null && bean.getInfoIcon() != null;
            }
        }).map(new Func1<MyAssetsInfoBean, AssetInfoVM>() {
            @Override
            public AssetInfoVM call(MyAssetsInfoBean bean) {
                return mapper.toAssetInfoVM(bean);
            }
        });
    }
}
