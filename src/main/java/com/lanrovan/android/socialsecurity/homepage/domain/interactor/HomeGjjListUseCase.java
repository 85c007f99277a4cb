/*
 * Wraps the repository's home Gjj list fetch as a UseCase whose Observable comes from
 * SocialSecurityRepository.getHomeGjjList. The two PostExecutionThread arguments are passed
 * unchanged to the UseCase base class.
 */
package com.lanrovan.android.socialsecurity.homepage.domain.interactor;

import com.lanrovan.android.socialsecurity.homepage.data.repository.SocialSecurityRepository;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;

import rx.Observable;

public class HomeGjjListUseCase extends UseCase {

    private SocialSecurityRepository repository;

    public HomeGjjListUseCase(PostExecutionThread subscribeOnExecutionThread,
                              PostExecutionThread observeOnExecutionThread,
                              SocialSecurityRepository socialSecurityRepository) {
        super(subscribeOnExecutionThread, observeOnExecutionThread);
        this.repository = socialSecurityRepository;

    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The repository's Observable is returned as is, with no mapping or error handling added
        // here.
        return repository.getHomeGjjList();
    }
}
