package com.lanrovan.android.socialsecurity.homepage.domain.interactor.cache;

import com.lanrovan.android.socialsecurity.homepage.data.cache.SocialSecurityCache;
import com.lanrovan.android.socialsecurity.homepage.data.entity.InformationListRequest;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.UseCase;

import rx.Observable;

/**
 * Emits the page of a channel's articles kept in the cache.
 */
public class InformationListCacheUseCase extends UseCase {

    private final SocialSecurityCache cache;
    private final InformationListRequest request;

    public InformationListCacheUseCase(PostExecutionThread subscribeOnExecutionThread, PostExecutionThread observeOnExecutionThread,
            SocialSecurityCache cache, InformationListRequest request) {
        super(subscribeOnExecutionThread, observeOnExecutionThread);
        this.cache = cache;
        this.request = request;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return cache.getInformationList(request);
    }
}
