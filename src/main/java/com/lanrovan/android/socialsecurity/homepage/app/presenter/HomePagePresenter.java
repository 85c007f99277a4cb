/*
 * Drives the home page. Each load method cancels its earlier work, builds new use cases on the
 * shared subscribe and observe threads, and gives each one a subscriber that forwards results or
 * errors to the attached view. Most data kinds start two use cases, one reading
 * SocialSecurityCache with a subscriber flagged as cache and one reading the repository, so the
 * view can be shown the same kind of data twice. Device config and app status calls use a bare
 * DefaultSubscriber, so nothing from them reaches the view. detachView cancels every running use
 * case, and every view call is guarded by isViewAttached.
 */
package com.lanrovan.android.socialsecurity.homepage.app.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.lanrovan.android.socialsecurity.homepage.app.mvp.HomePageMvpView;
import com.lanrovan.android.socialsecurity.homepage.data.cache.SocialSecurityCache;
import com.lanrovan.android.socialsecurity.homepage.data.entity.AccountResult;
import com.lanrovan.android.socialsecurity.homepage.data.entity.BannerItem;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Channel;
import com.lanrovan.android.socialsecurity.homepage.data.entity.DeviceConfigRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ServerTab;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topic;
import com.lanrovan.android.socialsecurity.homepage.data.repository.SocialSecurityRepository;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.DefaultSubscriber;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.DeviceConfigUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.FeedBackUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.HomeAccountUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.HomeBannersUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.HomeTopicUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.InformationTypeUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.NewVersionUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.ServerTabUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.WhiteListUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.cache.HomeAccountCacheUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.cache.HomeTopicCacheUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.cache.InformationTypeCacheUseCase;
import com.lanrovan.android.socialsecurity.homepage.domain.interactor.cache.ServerTabCacheUseCase;

import java.util.List;

public class HomePagePresenter extends MvpBasePresenter<HomePageMvpView> {

    private Context context;
    /**
     * Both thread holders are passed unchanged to every use case this presenter builds, so all
     * loads share the same threading.
     */
    private PostExecutionThread subscribeOnThread;
    private PostExecutionThread observeOnThread;
    /**
     * The repository feeds the use cases whose subscribers are built without a flag, and the cache
     * feeds the *CacheUseCase variants built with the true flag.
     */
    private SocialSecurityRepository repository;
    private SocialSecurityCache cache;

    /**
     * Each use case field holds the run currently in progress for its load, so the matching cancel
     * method can unsubscribe it. Null means nothing was started or the run was cancelled.
     */
    private HomeBannersUseCase bannersUseCase;
    private ServerTabCacheUseCase serverTabCacheUseCase;
    private ServerTabUseCase serverTabUseCase;
    private HomeTopicCacheUseCase topicCacheUseCase;
    private HomeTopicUseCase topicUseCase;
    private InformationTypeCacheUseCase informationTypeCacheUseCase;
    private InformationTypeUseCase informationTypeUseCase;
    private HomeAccountCacheUseCase homeAccountCacheUseCase;
    private HomeAccountUseCase homeAccountUseCase;
    private DeviceConfigUseCase deviceConfigUseCase;
    private FeedBackUseCase feedBackUseCase;
    private NewVersionUseCase newVersionUseCase;
    private WhiteListUseCase whiteListUseCase;

    /**
     * The constructor only stores its collaborators. No use case starts until a load or submit
     * method is called.
     */
    public HomePagePresenter(Context context,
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
     * Banners have no cache use case, so only one subscriber is started. A second call first
     * unsubscribes the previous banner request.
     */
    public void loadBanners() {
        // Cancelling before reassigning the field keeps the old use case from running on
        // unreferenced, where neither a later load nor detachView could stop it.
        cancelBanners();
        bannersUseCase = new HomeBannersUseCase(subscribeOnThread, observeOnThread, repository);
        bannersUseCase.execute(new HomeBannerSubscriber());
    }

    /**
     * The cache read is started first and the repository read second. Both subscribers forward to
     * showServerTabs and differ only in the isCache flag. Which result reaches the view first
     * depends on the use cases and threads, not on the order of these calls.
     */
    public void loadServerTabs() {
        cancelServerTabs();
        serverTabCacheUseCase = new ServerTabCacheUseCase(subscribeOnThread, observeOnThread, cache);
        // Passing true marks every result of this subscriber as coming from the cache use case.
        serverTabCacheUseCase.execute(new ServerTabSubscriber(true));
        serverTabUseCase = new ServerTabUseCase(subscribeOnThread, observeOnThread, repository);
        // The no-argument subscriber leaves the flag at DefaultSubscriber's default.
        serverTabUseCase.execute(new ServerTabSubscriber());
    }

    /**
     * This is the same cache-then-repository pair as for server tabs, delivered through
     * showTopics.
     */
    public void loadTopics() {
        cancelTopics();
        topicCacheUseCase = new HomeTopicCacheUseCase(subscribeOnThread, observeOnThread, cache);
        topicCacheUseCase.execute(new HomeTopicSubscriber(true));
        topicUseCase = new HomeTopicUseCase(subscribeOnThread, observeOnThread, repository);
        topicUseCase.execute(new HomeTopicSubscriber());
    }

    /**
     * Information types reach the view through showChannels, because InformationTypeSubscriber
     * casts each result to a list of Channel.
     */
    public void loadInformationTypes() {
        cancelInformationTypes();
        informationTypeCacheUseCase = new InformationTypeCacheUseCase(subscribeOnThread, observeOnThread, cache);
        informationTypeCacheUseCase.execute(new InformationTypeSubscriber(true));
        informationTypeUseCase = new InformationTypeUseCase(subscribeOnThread, observeOnThread, repository);
        informationTypeUseCase.execute(new InformationTypeSubscriber());
    }

    /**
     * Account data arrives as one AccountResult per use case rather than as a list.
     */
    public void loadHomeAccounts() {
        cancelHomeAccounts();
        homeAccountCacheUseCase = new HomeAccountCacheUseCase(subscribeOnThread, observeOnThread, cache);
        homeAccountCacheUseCase.execute(new AccountListSubscriber(true));
        homeAccountUseCase = new HomeAccountUseCase(subscribeOnThread, observeOnThread, repository);
        homeAccountUseCase.execute(new AccountListSubscriber());
    }

    /**
     * This uploads the given request without reporting back. With the bare DefaultSubscriber,
     * neither the result nor an error is passed to the view. Calling it again unsubscribes the
     * previous upload first.
     */
    public void submitDeviceConfig(DeviceConfigRequest request) {
        cancelDeviceConfig();
        deviceConfigUseCase = new DeviceConfigUseCase(subscribeOnThread, observeOnThread, repository, request);
        deviceConfigUseCase.execute(new DefaultSubscriber<>());
    }

    /**
     * This starts three independent requests that share one cancel method, so calling it again, or
     * detaching, stops all three together. Their results stay inside the bare subscribers.
     */
    public void loadAppStatus() {
        cancelAppStatus();
        feedBackUseCase = new FeedBackUseCase(subscribeOnThread, observeOnThread, repository);
        feedBackUseCase.execute(new DefaultSubscriber<>());
        newVersionUseCase = new NewVersionUseCase(subscribeOnThread, observeOnThread, repository);
        newVersionUseCase.execute(new DefaultSubscriber<>());
        whiteListUseCase = new WhiteListUseCase(subscribeOnThread, observeOnThread, repository);
        whiteListUseCase.execute(new DefaultSubscriber<>());
    }

    /**
     * Every cancel method follows this pattern: unsubscribe if set, then null the field. Repeated
     * calls, or calls before any load, therefore do nothing further.
     */
    private void cancelDeviceConfig() {
        if (deviceConfigUseCase != null) {
            deviceConfigUseCase.unsubscribe();
        }
        deviceConfigUseCase = null;
    }

    private void cancelAppStatus() {
        if (feedBackUseCase != null) {
            feedBackUseCase.unsubscribe();
        }
        feedBackUseCase = null;
        if (newVersionUseCase != null) {
            newVersionUseCase.unsubscribe();
        }
        newVersionUseCase = null;
        if (whiteListUseCase != null) {
            whiteListUseCase.unsubscribe();
        }
        whiteListUseCase = null;
    }

    private void cancelBanners() {
        if (bannersUseCase != null) {
            bannersUseCase.unsubscribe();
        }
        bannersUseCase = null;
    }

    /**
     * The cache use case is stopped along with the repository one. Otherwise an older cache
     * subscriber could still push its tabs to the view alongside the new load's results.
     */
    private void cancelServerTabs() {
        if (serverTabUseCase != null) {
            serverTabUseCase.unsubscribe();
        }
        serverTabUseCase = null;
        if (serverTabCacheUseCase != null) {
            serverTabCacheUseCase.unsubscribe();
        }
        serverTabCacheUseCase = null;
    }

    private void cancelTopics() {
        if (topicUseCase != null) {
            topicUseCase.unsubscribe();
        }
        topicUseCase = null;
        if (topicCacheUseCase != null) {
            topicCacheUseCase.unsubscribe();
        }
        topicCacheUseCase = null;
    }

    private void cancelInformationTypes() {
        if (informationTypeUseCase != null) {
            informationTypeUseCase.unsubscribe();
        }
        informationTypeUseCase = null;
        if (informationTypeCacheUseCase != null) {
            informationTypeCacheUseCase.unsubscribe();
        }
        informationTypeCacheUseCase = null;
    }

    private void cancelHomeAccounts() {
        if (homeAccountUseCase != null) {
            homeAccountUseCase.unsubscribe();
        }
        homeAccountUseCase = null;
        if (homeAccountCacheUseCase != null) {
            homeAccountCacheUseCase.unsubscribe();
        }
        homeAccountCacheUseCase = null;
    }

    /**
     * Cancellation runs whether or not retainInstance is set. Because super.detachView runs first,
     * isViewAttached is already false while the use cases are being cancelled, so any result
     * delivered in between is dropped by the subscribers' checks.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        cancelBanners();
        cancelServerTabs();
        cancelTopics();
        cancelInformationTypes();
        cancelHomeAccounts();
        cancelDeviceConfig();
        cancelAppStatus();
    }

    /**
     * This is a raw DefaultSubscriber, so onNext receives Object and casts it; a result of another
     * type would throw ClassCastException there. Only the no-argument constructor exists, so
     * isCache() reports whatever DefaultSubscriber holds without a flag.
     */
    private class HomeBannerSubscriber extends DefaultSubscriber {
        @Override
        public void onNext(Object object) {
            List<BannerItem> result = (List<BannerItem>) object;
            handleBanners(result);
        }

        /**
         * DefaultSubscriber's onNext runs first. The view is called only while one is attached,
         * since getView is meaningful only then.
         */
        public void handleBanners(List<BannerItem> list) {
            super.onNext(list);
            if (HomePagePresenter.this.isViewAttached()) {
                HomePagePresenter.this.getView().showBanners(list, isCache());
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            // The view's showError, reached through BaseMvpView, is called only when a view is
            // attached. Otherwise only DefaultSubscriber's handling runs.
            super.onError(e);
            if (HomePagePresenter.this.isViewAttached()) {
                HomePagePresenter.this.getView().showError(e);
            }
        }
    }

    /**
     * It has the same shape as the banner subscriber, but its flag constructor lets one class
     * serve both the cache and the repository use case.
     */
    private class ServerTabSubscriber extends DefaultSubscriber {
        public ServerTabSubscriber() {
        }

        public ServerTabSubscriber(boolean isCache) {
            // DefaultSubscriber stores the flag, and isCache() reads it back when results are
            // forwarded.
            super(isCache);
        }

        @Override
        public void onNext(Object object) {
            List<ServerTab> result = (List<ServerTab>) object;
            handleServerTabs(result);
        }

        public void handleServerTabs(List<ServerTab> list) {
            super.onNext(list);
            if (HomePagePresenter.this.isViewAttached()) {
                HomePagePresenter.this.getView().showServerTabs(list, isCache());
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
        }

        /**
         * Errors from the cache and the repository use case both reach showError, with no flag to
         * tell them apart.
         */
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (HomePagePresenter.this.isViewAttached()) {
                HomePagePresenter.this.getView().showError(e);
            }
        }
    }

    /**
     * It casts each result to a list of Topic and forwards it to showTopics with this subscriber's
     * flag.
     */
    private class HomeTopicSubscriber extends DefaultSubscriber {
        public HomeTopicSubscriber() {
        }

        public HomeTopicSubscriber(boolean isCache) {
            super(isCache);
        }

        @Override
        public void onNext(Object object) {
            List<Topic> result = (List<Topic>) object;
            handleTopics(result);
        }

        public void handleTopics(List<Topic> list) {
            super.onNext(list);
            if (HomePagePresenter.this.isViewAttached()) {
                HomePagePresenter.this.getView().showTopics(list, isCache());
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (HomePagePresenter.this.isViewAttached()) {
                HomePagePresenter.this.getView().showError(e);
            }
        }
    }

    /**
     * It serves the information-type loads but is typed on Channel, so its results reach the view
     * through showChannels.
     */
    private class InformationTypeSubscriber extends DefaultSubscriber {
        public InformationTypeSubscriber() {
        }

        public InformationTypeSubscriber(boolean isCache) {
            super(isCache);
        }

        @Override
        public void onNext(Object object) {
            List<Channel> result = (List<Channel>) object;
            handleChannels(result);
        }

        public void handleChannels(List<Channel> list) {
            super.onNext(list);
            if (HomePagePresenter.this.isViewAttached()) {
                HomePagePresenter.this.getView().showChannels(list, isCache());
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (HomePagePresenter.this.isViewAttached()) {
                HomePagePresenter.this.getView().showError(e);
            }
        }
    }

    /**
     * It casts to a single AccountResult, not a list, for both the cache and the repository run.
     */
    private class AccountListSubscriber extends DefaultSubscriber {
        public AccountListSubscriber() {
        }

        public AccountListSubscriber(boolean isCache) {
            super(isCache);
        }

        @Override
        public void onNext(Object object) {
            AccountResult result = (AccountResult) object;
            handleAccounts(result);
        }

        /**
         * This follows the same order as the list subscribers: DefaultSubscriber first, then
         * showAccount with this subscriber's flag while a view is attached.
         */
        public void handleAccounts(AccountResult accountResult) {
            super.onNext(accountResult);
            if (HomePagePresenter.this.isViewAttached()) {
                HomePagePresenter.this.getView().showAccount(accountResult, isCache());
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (HomePagePresenter.this.isViewAttached()) {
                HomePagePresenter.this.getView().showError(e);
            }
        }
    }
}
