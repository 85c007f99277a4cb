package com.lanrovan.android.socialsecurity.homepage.domain.interactor;

import com.lanrovan.android.socialsecurity.homepage.data.repository.SocialSecurityRepository;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;

import rx.Observable;

/**
 * Loads the services of the home page from the server.
 */
public class ServerTabUseCase extends UseCase {

    private final SocialSecurityRepository repository;

    public ServerTabUseCase(PostExecutionThread subscribeOnExecutionThread, PostExecutionThread observeOnExecutionThread,
            SocialSecurityRepository repository) {
        super(subscribeOnExecutionThread, observeOnExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return repository.getServerTabs();
    }
}
