package com.lanrovan.android.socialsecurity.homepage.domain.interactor.cache;

import com.lanrovan.android.socialsecurity.homepage.data.cache.SocialSecurityCache;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.UseCase;

import rx.Observable;

/**
 * Emits the services of the home page kept in the cache.
 */
public class ServerTabCacheUseCase extends UseCase {

    private final SocialSecurityCache cache;

    public ServerTabCacheUseCase(PostExecutionThread subscribeOnExecutionThread, PostExecutionThread observeOnExecutionThread,
            SocialSecurityCache cache) {
        super(subscribeOnExecutionThread, observeOnExecutionThread);
        this.cache = cache;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return cache.getServerTabs();
    }
}
