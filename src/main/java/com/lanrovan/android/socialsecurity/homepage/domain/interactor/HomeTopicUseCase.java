/*
 * Wraps the repository's home-topic query as a use case: buildUseCaseObservable returns
 * repository.getHomeTopics(), and both execution threads pass unchanged to the UseCase superclass.
 */
package com.lanrovan.android.socialsecurity.homepage.domain.interactor;

import com.lanrovan.android.socialsecurity.homepage.data.repository.SocialSecurityRepository;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;

import rx.Observable;

public class HomeTopicUseCase extends UseCase {

    private SocialSecurityRepository repository;

    public HomeTopicUseCase(PostExecutionThread subscribeOnExecutionThread, PostExecutionThread observeOnExecutionThread, SocialSecurityRepository repository) {
        super(subscribeOnExecutionThread, observeOnExecutionThread);

        this.repository = repository;
    }


    /**
     * Returns the repository's observable as is, with no mapping or filtering added here.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return repository.getHomeTopics();
    }
}
