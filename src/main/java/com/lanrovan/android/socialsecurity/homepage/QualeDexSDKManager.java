package com.lanrovan.android.socialsecurity.homepage;

import android.app.Application;
import android.content.Context;

import com.lanrovan.android.socialsecurity.homepage.data.cache.SocialSecurityCache;
import com.lanrovan.android.socialsecurity.homepage.data.network.RemoteClient;
import com.lanrovan.android.socialsecurity.homepage.data.repository.SocialSecurityRepository;
import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The home page SDK: the host's info, the server host the app sets, and the data its pages load
 * (the repository and cache, run on the main thread; the requests themselves are asynchronous).
 */
public class QualeDexSDKManager {

    private static QualeDexSDKManager instance;
    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private String hostConfig;
    private boolean loggedIn;
    private boolean permissionRequired;
    private final RemoteClient remoteClient = new RemoteClient();
    private final SocialSecurityCache cache = new SocialSecurityCache();
    private final SocialSecurityRepository repository = new SocialSecurityRepository(remoteClient, cache);
    private final PostExecutionThread executionThread = AndroidSchedulers::mainThread;

    private QualeDexSDKManager() {
    }

    public static synchronized QualeDexSDKManager getInstance() {
        if (instance == null) {
            instance = new QualeDexSDKManager();
        }
        return instance;
    }

    public void start(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
    }

    public Context getContext() {
        return application;
    }

    public HostInfoExtractor getHostInfoExtractor() {
        return hostInfoExtractor;
    }

    /**
     * The home page server's host (the app's DJ domain).
     */
    public void setHostConfig(String hostConfig) {
        this.hostConfig = hostConfig;
    }

    public String getHostConfig() {
        return hostConfig;
    }

    /**
     * Whether a start screen (guide slides, splash advert or the agreement dialog) covers the home
     * page.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Whether the app still has to ask the user for permissions.
     */
    public void setPermissionRequired(boolean permissionRequired) {
        this.permissionRequired = permissionRequired;
    }

    public RemoteClient getRemoteClient() {
        return remoteClient;
    }

    public SocialSecurityRepository getRepository() {
        return repository;
    }

    public SocialSecurityCache getCache() {
        return cache;
    }

    public PostExecutionThread getExecutionThread() {
        return executionThread;
    }
}
