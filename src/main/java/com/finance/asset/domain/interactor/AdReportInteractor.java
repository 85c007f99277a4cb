package com.finance.asset.domain.interactor;

import com.finance.asset.data.net.ApiImp;

import rx.Observable;

/**
 * Reports that the user closed an ad.
 */
public class AdReportInteractor extends Interactor<AdReportInteractor.Params> {

    private final ApiImp api;

    public AdReportInteractor(ApiImp api) {
        this.api = api;
    }

    @Override
    protected Observable<Void> buildObservable(Params params) {
        return api.reportAdClosed(params.adId);
    }

    public static class Params {
        final String adId;

        public Params(String adId) {
            this.adId = adId;
        }
    }
}
