/*
 * Drives the information list screen. loadInformationList starts a cache use case and a repository
 * use case with the same request, and both feed showTopics, told apart by their subscriber's
 * isCache flag. loadInformationListAgain runs a separate repository request whose topics go to
 * showAgainTopics, and submitViewAmount sends a request whose outcome stays in a bare
 * DefaultSubscriber. Each entry point cancels only its own earlier run, so the normal and again
 * loads can overlap, and detachView cancels all three.
 */
package com.lanrovan.android.socialsecurity.homepage.app.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.lanrovan.android.socialsecurity.homepage.app.mvp.InformationMvpView;
import com.lanrovan.android.socialsecurity.homepage.data.cache.SocialSecurityCache;
import com.lanrovan.android.socialsecurity.homepage.data.entity.InformationListRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topic;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ViewAmountRequest;
import com.lanrovan.android.socialsecurity.homepage.data.repository.SocialSecurityRepository;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.DefaultSubscriber;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.InformationListAgainUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.InformationListUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.ViewAmountUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.cache.InformationListCacheUseCase;

import java.util.List;

public class InformationPresenter extends MvpBasePresenter<InformationMvpView> {

    private Context context;
    private PostExecutionThread subscribeOnThread;
    private PostExecutionThread observeOnThread;
    private SocialSecurityRepository repository;
    private SocialSecurityCache cache;


    /**
     * Each field holds the current run of its use case, so the cancel methods can unsubscribe it.
     * The field is null when idle.
     */
    private InformationListUseCase informationListUseCase;
    private InformationListCacheUseCase informationListCacheUseCase;
    private InformationListAgainUseCase informationListAgainUseCase;
    private ViewAmountUseCase viewAmountUseCase;

    /**
     * The constructor only stores its collaborators. Nothing runs until a load or submit method is
     * called.
     */
    public InformationPresenter(Context context,
                                PostExecutionThread subscribeOnThread,
                                PostExecutionThread observeOnThread,
                                SocialSecurityRepository repository,
                                SocialSecurityCache cache) {
        this.context = context;
        this.subscribeOnThread = subscribeOnThread;
        this.observeOnThread = observeOnThread;
        this.repository = repository;
        this.cache = cache;
    }

    /**
     * The same request object goes to both use cases, so the cache lookup and the repository call
     * receive identical parameters. Earlier runs of both are cancelled first, so their subscribers
     * cannot push older results after the new ones.
     */
    public void loadInformationList(InformationListRequest request) {
        cancelInformationList();
        informationListCacheUseCase = new InformationListCacheUseCase(subscribeOnThread, observeOnThread, cache, request);
        informationListCacheUseCase.execute(new InformationSubscriber(true));
        informationListUseCase = new InformationListUseCase(subscribeOnThread, observeOnThread, repository, request);
        informationListUseCase.execute(new InformationSubscriber());
    }

    /**
     * This cancels only a previous again request. A normal list load that is still running keeps
     * going.
     */
    public void loadInformationListAgain(InformationListRequest request) {
        cancelInformationListAgain();
        informationListAgainUseCase = new InformationListAgainUseCase(subscribeOnThread, observeOnThread, repository, request);
        informationListAgainUseCase.execute(new InformationAgainSubscriber());
    }

    /**
     * The result and any error are handled only by DefaultSubscriber, so the view is not told
     * whether the submission succeeded.
     */
    public void submitViewAmount(ViewAmountRequest request) {
        cancelViewAmount();
        viewAmountUseCase = new ViewAmountUseCase(subscribeOnThread, observeOnThread, repository, request);
        viewAmountUseCase.execute(new DefaultSubscriber<>());
    }

    /**
     * This method is public, so the screen can stop a list load itself. When nothing is running it
     * only leaves both fields null.
     */
    public void cancelInformationList() {
        if (informationListUseCase != null) {
            informationListUseCase.unsubscribe();
        }
        informationListUseCase = null;
        if (informationListCacheUseCase != null) {
            informationListCacheUseCase.unsubscribe();
        }
        informationListCacheUseCase = null;
    }

    public void cancelInformationListAgain() {
        if (informationListAgainUseCase != null) {
            informationListAgainUseCase.unsubscribe();
        }
        informationListAgainUseCase = null;
    }

    public void cancelViewAmount() {
        if (viewAmountUseCase != null) {
            viewAmountUseCase.unsubscribe();
        }
        viewAmountUseCase = null;
    }

    /**
     * Cancellation comes after super.detachView, so isViewAttached is already false and any late
     * result is dropped by the subscriber checks. The retainInstance value does not change this.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        cancelInformationList();
        cancelInformationListAgain();
        cancelViewAmount();
    }

    /**
     * One class serves both list use cases; the flag constructor marks the cache run.
     */
    private class InformationSubscriber extends DefaultSubscriber {

        public InformationSubscriber() {
        }

        public InformationSubscriber(boolean isCache) {
            super(isCache);
        }

        @Override
        public void onNext(Object object) {
            // This is an unchecked cast from the raw subscriber's Object, so a non-list result
            // would throw ClassCastException.
            List<Topic> result = (List<Topic>) object;
            handleTopics(result);
        }

        public void handleTopics(List<Topic> list) {
            super.onNext(list);
            if (InformationPresenter.this.isViewAttached()) {
                InformationPresenter.this.getView().showTopics(list, isCache());
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (InformationPresenter.this.isViewAttached()) {
                InformationPresenter.this.getView().showError(e);
            }
        }
    }

    /**
     * This subscriber has no flag constructor, and showAgainTopics takes no cache flag, so
     * again-loaded topics reach the view without one.
     */
    private class InformationAgainSubscriber extends DefaultSubscriber {
        @Override
        public void onNext(Object object) {
            List<Topic> result = (List<Topic>) object;
            handleAgainTopics(result);
        }

        public void handleAgainTopics(List<Topic> list) {
            super.onNext(list);
            if (InformationPresenter.this.isViewAttached()) {
                InformationPresenter.this.getView().showAgainTopics(list);
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            // Errors from every load reach the same showError, with nothing to show which request
            // failed.
            super.onError(e);
            if (InformationPresenter.this.isViewAttached()) {
                InformationPresenter.this.getView().showError(e);
            }
        }
    }

}
