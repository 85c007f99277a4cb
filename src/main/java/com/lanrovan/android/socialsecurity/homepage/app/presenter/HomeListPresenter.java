package com.lanrovan.android.socialsecurity.homepage.app.presenter;

import com.lanrovan.android.socialsecurity.homepage.data.entity.ViewAmountRequest;
import com.lanrovan.android.socialsecurity.homepage.data.repository.SocialSecurityRepository;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.DefaultSubscriber;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.ViewAmountUseCase;

/**
 * Counts the views of the home list's articles; a new count drops the earlier one's subscription.
 */
public class HomeListPresenter {

    private final PostExecutionThread executionThread;
    private final SocialSecurityRepository repository;
    private ViewAmountUseCase viewAmountUseCase;

    public HomeListPresenter(PostExecutionThread executionThread, SocialSecurityRepository repository) {
        this.executionThread = executionThread;
        this.repository = repository;
    }

    public void addViewAmount(ViewAmountRequest request) {
        if (viewAmountUseCase != null) {
            viewAmountUseCase.unsubscribe();
        }
        viewAmountUseCase = new ViewAmountUseCase(executionThread, executionThread, repository, request);
        viewAmountUseCase.execute(new DefaultSubscriber<>());
    }
}
