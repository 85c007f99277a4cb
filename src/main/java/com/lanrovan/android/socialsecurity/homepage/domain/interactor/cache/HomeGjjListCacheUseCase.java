/*
 * Exposes the home Gjj list held in SocialSecurityCache as a UseCase, with the same shape as
 * HomeGjjListUseCase but reading from the cache instead of the repository. Both
 * PostExecutionThread arguments pass straight to the UseCase base class.
 */
package com.lanrovan.android.socialsecurity.homepage.domain.interactor.cache;

import com.lanrovan.android.socialsecurity.homepage.data.cache.SocialSecurityCache;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.UseCase;

import rx.Observable;

public class HomeGjjListCacheUseCase extends UseCase {

    private SocialSecurityCache cache;

    public HomeGjjListCacheUseCase(PostExecutionThread subscribeOnExecutionThread,
                                   PostExecutionThread observeOnExecutionThread,
                                   SocialSecurityCache socialSecurityCache) {
        super(subscribeOnExecutionThread, observeOnExecutionThread);
        this.cache = socialSecurityCache;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Returns the cache's Observable unchanged, so whatever it emits for a missing entry
        // reaches subscribers directly.
        return cache.getHomeGjjList();
    }
}
