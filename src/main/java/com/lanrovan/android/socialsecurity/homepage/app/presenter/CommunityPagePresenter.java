package com.lanrovan.android.socialsecurity.homepage.app.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.lanrovan.android.socialsecurity.homepage.app.mvp.CommunityPageMvpView;
import com.lanrovan.android.socialsecurity.homepage.data.cache.SocialSecurityCache;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topics;
import com.lanrovan.android.socialsecurity.homepage.data.repository.SocialSecurityRepository;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.DefaultSubscriber;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.UseCase;

import java.util.List;

import rx.Observable;

/**
 * Loads the community page's tabs: the kept ones, then the server's. detachView cancels the load.
 */
public class CommunityPagePresenter extends MvpBasePresenter<CommunityPageMvpView> {

    private Context context;
    private SocialSecurityRepository repository;
    private SocialSecurityCache cache;
    private PostExecutionThread subscribeOnThread;
    private PostExecutionThread observeOnThread;
    private UseCase topicsCacheUseCase;
    private UseCase topicsUseCase;

    public CommunityPagePresenter(Context context,
                                  SocialSecurityRepository repository,
                                  SocialSecurityCache cache,
                                  PostExecutionThread subscribeOnThread,
                                  PostExecutionThread observeOnThread) {
        this.context = context;
        this.repository = repository;
        this.cache = cache;
        this.subscribeOnThread = subscribeOnThread;
        this.observeOnThread = observeOnThread;
    }

    public void loadTopics() {
        cancelTopics();
        topicsCacheUseCase = new UseCase(subscribeOnThread, observeOnThread) {
            @Override
            protected Observable buildUseCaseObservable() {
                return cache.getCommunityTopics();
            }
        };
        topicsCacheUseCase.execute(new TopicsSubscriber(true));
        topicsUseCase = new UseCase(subscribeOnThread, observeOnThread) {
            @Override
            protected Observable buildUseCaseObservable() {
                return repository.getCommunityTopics();
            }
        };
        topicsUseCase.execute(new TopicsSubscriber(false));
    }

    private void cancelTopics() {
        if (topicsCacheUseCase != null) {
            topicsCacheUseCase.unsubscribe();
        }
        topicsCacheUseCase = null;
        if (topicsUseCase != null) {
            topicsUseCase.unsubscribe();
        }
        topicsUseCase = null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        cancelTopics();
    }

    /**
     * Kept tabs are shown only when there are some; a failed read of them is not reported.
     */
    private class TopicsSubscriber extends DefaultSubscriber<List<Topics>> {
        TopicsSubscriber(boolean isCache) {
            super(isCache);
        }

        @Override
        public void onNext(List<Topics> topics) {
            if (!isCache() && topicsCacheUseCase != null) {
                topicsCacheUseCase.unsubscribe();
            }
            if (isViewAttached() && (!isCache() || (topics != null && !topics.isEmpty()))) {
                getView().onTabsLoaded(topics);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!isCache() && isViewAttached()) {
                getView().showError(e);
            }
        }
    }
}
