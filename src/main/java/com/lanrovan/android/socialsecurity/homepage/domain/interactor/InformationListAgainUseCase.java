package com.lanrovan.android.socialsecurity.homepage.domain.interactor;

import com.lanrovan.android.socialsecurity.homepage.data.entity.InformationListRequest;
import com.lanrovan.android.socialsecurity.homepage.data.repository.SocialSecurityRepository;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;

import rx.Observable;

/**
 * Loads one more page of a channel's articles from the server.
 */
public class InformationListAgainUseCase extends UseCase {

    private final SocialSecurityRepository repository;
    private final InformationListRequest request;

    public InformationListAgainUseCase(PostExecutionThread subscribeOnExecutionThread, PostExecutionThread observeOnExecutionThread,
            SocialSecurityRepository repository, InformationListRequest request) {
        super(subscribeOnExecutionThread, observeOnExecutionThread);
        this.repository = repository;
        this.request = request;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return repository.getInformationList(request);
    }
}
