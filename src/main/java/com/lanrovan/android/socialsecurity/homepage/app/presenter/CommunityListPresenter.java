package com.lanrovan.android.socialsecurity.homepage.app.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.lanrovan.android.socialsecurity.homepage.app.mvp.CommunityListMvpView;
import com.lanrovan.android.socialsecurity.homepage.data.cache.SocialSecurityCache;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ArticlePVRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Articles;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ArticlesRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.RefreshArticlesRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ViewAmountRequest;
import com.lanrovan.android.socialsecurity.homepage.data.repository.SocialSecurityRepository;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.DefaultSubscriber;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.UseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.ViewAmountUseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Loads a community tab's articles: the first page (kept, then the server's), the next pages and
 * the newest ones; counts views. Each kind of load cancels its own earlier run, detachView all.
 */
public class CommunityListPresenter extends MvpBasePresenter<CommunityListMvpView> {

    private Context context;
    private SocialSecurityRepository repository;
    private SocialSecurityCache cache;
    private PostExecutionThread subscribeOnThread;
    private PostExecutionThread observeOnThread;
    private UseCase articlesCacheUseCase;
    private UseCase articlesUseCase;
    private UseCase moreArticlesUseCase;
    private UseCase refreshUseCase;
    private UseCase reportUseCase;
    private UseCase viewAmountUseCase;

    public CommunityListPresenter(Context context,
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

    private UseCase run(UseCase earlier, final Observable observable, DefaultSubscriber subscriber) {
        cancel(earlier);
        UseCase useCase = new UseCase(subscribeOnThread, observeOnThread) {
            @Override
            protected Observable buildUseCaseObservable() {
                return observable;
            }
        };
        useCase.execute(subscriber);
        return useCase;
    }

    private static void cancel(UseCase useCase) {
        if (useCase != null) {
            useCase.unsubscribe();
        }
    }

    public void loadArticles(ArticlesRequest request) {
        articlesCacheUseCase = run(articlesCacheUseCase, cache.getArticles(request),
                new ArticlesSubscriber(true, articles -> getView().onArticlesLoaded(articles, true)));
        articlesUseCase = run(articlesUseCase, repository.getArticles(request),
                new ArticlesSubscriber(false, articles -> {
                    cancel(articlesCacheUseCase);
                    getView().onArticlesLoaded(articles, false);
                }));
    }

    public void loadMoreArticles(ArticlesRequest request) {
        moreArticlesUseCase = run(moreArticlesUseCase, repository.getArticles(request),
                new ArticlesSubscriber(false, articles -> getView().onLoadMoreSuccess(articles)));
    }

    public void refreshArticles(RefreshArticlesRequest request) {
        refreshUseCase = run(refreshUseCase, repository.refreshArticles(request),
                new ArticlesSubscriber(false, articles -> getView().onRefreshSuccess(articles)));
    }

    public void reportArticlePv(ArticlePVRequest request) {
        reportUseCase = run(reportUseCase, repository.reportArticlePv(request), new DefaultSubscriber<>());
    }

    public void reportViewAmount(ViewAmountRequest request) {
        cancel(viewAmountUseCase);
        viewAmountUseCase = new ViewAmountUseCase(subscribeOnThread, observeOnThread, repository, request);
        viewAmountUseCase.execute(new DefaultSubscriber<>());
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        cancel(articlesCacheUseCase);
        cancel(articlesUseCase);
        cancel(moreArticlesUseCase);
        cancel(refreshUseCase);
        cancel(reportUseCase);
        cancel(viewAmountUseCase);
    }

    /**
     * Kept articles are shown only when there are some; a failed read of them is not reported.
     */
    private class ArticlesSubscriber extends DefaultSubscriber<List<Articles>> {
        private final Action1<List<Articles>> show;

        ArticlesSubscriber(boolean isCache, Action1<List<Articles>> show) {
            super(isCache);
            this.show = show;
        }

        @Override
        public void onNext(List<Articles> articles) {
            if (isViewAttached() && (!isCache() || (articles != null && !articles.isEmpty()))) {
                show.call(articles);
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
