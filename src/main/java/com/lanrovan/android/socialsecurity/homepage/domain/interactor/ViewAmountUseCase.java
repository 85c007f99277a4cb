package com.lanrovan.android.socialsecurity.homepage.domain.interactor;

import com.lanrovan.android.socialsecurity.homepage.data.entity.ViewAmountRequest;
import com.lanrovan.android.socialsecurity.homepage.data.repository.SocialSecurityRepository;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;

import rx.Observable;

/**
 * Counts one view of an article.
 */
public class ViewAmountUseCase extends UseCase {

    private final SocialSecurityRepository repository;
    private final ViewAmountRequest request;

    public ViewAmountUseCase(PostExecutionThread subscribeOnExecutionThread, PostExecutionThread observeOnExecutionThread,
            SocialSecurityRepository repository, ViewAmountRequest request) {
        super(subscribeOnExecutionThread, observeOnExecutionThread);
        this.repository = repository;
        this.request = request;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return repository.submitViewAmount(request);
    }
}
