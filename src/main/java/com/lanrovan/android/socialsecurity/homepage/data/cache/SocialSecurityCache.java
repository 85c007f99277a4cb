package com.lanrovan.android.socialsecurity.homepage.data.cache;

import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Account;
import com.lanrovan.android.socialsecurity.homepage.data.entity.AccountResult;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Articles;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ArticlesRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Channel;
import com.lanrovan.android.socialsecurity.homepage.data.entity.InformationListRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ServerTab;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topic;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topics;
import com.lanrovan.android.socialsecurity.homepage.data.util.CacheUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The home page's last answers of the server, which SocialSecurityRepository keeps here. Each read
 * emits what is kept, null when nothing is.
 */
public class SocialSecurityCache {

    public static final String SERVER_TABS = "home_server_tabs";
    public static final String TOPICS = "home_topics";
    public static final String INFORMATION_TYPES = "home_information_types";
    public static final String ACCOUNTS = "home_accounts";
    public static final String COMMUNITY_TOPICS = "community_topics";

    public static String informationListKey(InformationListRequest request) {
        return "information_list_" + request.bid + "_" + request.page;
    }

    public static String articlesKey(ArticlesRequest request) {
        return "community_articles_" + request.aid + "_" + request.topicId + "_" + request.page;
    }

    /**
     * The housing fund accounts among the user's accounts (none when there are none).
     */
    public static List<Account> gjjAccounts(AccountResult result) {
        List<Account> accounts = new ArrayList<>();
        if (result != null && result.accountList != null) {
            for (Account account : result.accountList) {
                if (account != null && account.isGJJType()) {
                    accounts.add(account);
                }
            }
        }
        return accounts;
    }

    public void put(String key, Object value) {
        CacheUtil.saveObject(key, value);
    }

    private <T> Observable<T> read(String key, Type type) {
        return Observable.fromCallable(() -> CacheUtil.<T>loadObject(key, type));
    }

    public Observable<List<ServerTab>> getServerTabs() {
        return read(SERVER_TABS, new TypeToken<List<ServerTab>>() {}.getType());
    }

    public Observable<List<Topic>> getHomeTopics() {
        return read(TOPICS, new TypeToken<List<Topic>>() {}.getType());
    }

    public Observable<List<Channel>> getInformationTypes() {
        return read(INFORMATION_TYPES, new TypeToken<List<Channel>>() {}.getType());
    }

    public Observable<AccountResult> getHomeAccounts() {
        return read(ACCOUNTS, AccountResult.class);
    }

    public Observable<List<Account>> getHomeGjjList() {
        return getHomeAccounts().map(SocialSecurityCache::gjjAccounts);
    }

    public Observable<List<Topic>> getInformationList(InformationListRequest request) {
        return read(informationListKey(request), new TypeToken<List<Topic>>() {}.getType());
    }

    public Observable<List<Topics>> getCommunityTopics() {
        return read(COMMUNITY_TOPICS, new TypeToken<List<Topics>>() {}.getType());
    }

    public Observable<List<Articles>> getArticles(ArticlesRequest request) {
        return read(articlesKey(request), new TypeToken<List<Articles>>() {}.getType());
    }
}
