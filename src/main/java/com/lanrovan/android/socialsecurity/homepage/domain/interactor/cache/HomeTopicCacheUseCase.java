/*
 * Same shape as HomeTopicUseCase but reads home topics from SocialSecurityCache instead of the
 * repository: buildUseCaseObservable returns cache.getHomeTopics(), and both execution threads
 * pass unchanged to UseCase.
 */
package com.lanrovan.android.socialsecurity.homepage.domain.interactor.cache;

import com.lanrovan.android.socialsecurity.homepage.data.cache.SocialSecurityCache;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.UseCase;

import rx.Observable;

public class HomeTopicCacheUseCase extends UseCase {

    private SocialSecurityCache cache;

    public HomeTopicCacheUseCase(PostExecutionThread subscribeOnExecutionThread, PostExecutionThread observeOnExecutionThread, SocialSecurityCache cache) {
        super(subscribeOnExecutionThread, observeOnExecutionThread);

        this.cache = cache;
    }


    /**
     * Returns the cache's observable as is; what it emits when nothing is cached depends on
     * SocialSecurityCache.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return cache.getHomeTopics();
    }
}
