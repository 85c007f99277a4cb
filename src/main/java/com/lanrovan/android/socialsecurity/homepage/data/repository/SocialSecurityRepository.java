package com.lanrovan.android.socialsecurity.homepage.data.repository;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.socialsecurity.bridge.data.WhiteList;
import com.lanrovan.android.socialsecurity.homepage.data.cache.SocialSecurityCache;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Account;
import com.lanrovan.android.socialsecurity.homepage.data.entity.AccountResult;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ArticlePVRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Articles;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ArticlesRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.BannerItem;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Channel;
import com.lanrovan.android.socialsecurity.homepage.data.entity.DeviceConfigRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.InformationListRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.RefreshArticlesRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ServerTab;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topic;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topics;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ViewAmountRequest;
import com.lanrovan.android.socialsecurity.homepage.data.network.RemoteClient;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The home page's data from its server; what the page shows again at its next start is kept in
 * the cache as it arrives.
 */
public class SocialSecurityRepository {

    private final RemoteClient remoteClient;
    private final SocialSecurityCache cache;

    public SocialSecurityRepository(RemoteClient remoteClient, SocialSecurityCache cache) {
        this.remoteClient = remoteClient;
        this.cache = cache;
    }

    private <T> Observable<T> keep(Observable<T> answer, String key) {
        return answer.doOnNext(value -> cache.put(key, value));
    }

    public Observable<List<BannerItem>> getBanners() {
        return remoteClient.get("/dj/home/v1/banners", null, new TypeToken<List<BannerItem>>() {}.getType());
    }

    public Observable<List<ServerTab>> getServerTabs() {
        return keep(remoteClient.get("/dj/home/v1/server-tabs", null, new TypeToken<List<ServerTab>>() {}.getType()),
                SocialSecurityCache.SERVER_TABS);
    }

    public Observable<List<Topic>> getHomeTopics() {
        return keep(remoteClient.get("/dj/home/v1/topics", null, new TypeToken<List<Topic>>() {}.getType()),
                SocialSecurityCache.TOPICS);
    }

    public Observable<List<Channel>> getInformationTypes() {
        return keep(remoteClient.get("/dj/home/v1/information-types", null, new TypeToken<List<Channel>>() {}.getType()),
                SocialSecurityCache.INFORMATION_TYPES);
    }

    public Observable<AccountResult> getHomeAccounts() {
        return keep(remoteClient.get("/dj/home/v1/accounts", null, AccountResult.class), SocialSecurityCache.ACCOUNTS);
    }

    public Observable<List<Account>> getHomeGjjList() {
        return getHomeAccounts().map(SocialSecurityCache::gjjAccounts);
    }

    public Observable<Object> submitDeviceConfig(DeviceConfigRequest request) {
        return remoteClient.post("/dj/home/v1/device-config", request, Object.class);
    }

    public Observable<List<Topic>> getInformationList(InformationListRequest request) {
        Map<String, Object> query = new HashMap<>();
        query.put("bid", request.bid);
        query.put("page", request.page);
        query.put("time", request.time);
        return keep(remoteClient.get("/dj/home/v1/informations", query, new TypeToken<List<Topic>>() {}.getType()),
                SocialSecurityCache.informationListKey(request));
    }

    public Observable<Object> submitViewAmount(ViewAmountRequest request) {
        return remoteClient.post("/dj/home/v1/view-amount", request, Object.class);
    }

    /**
     * The customer service pages, kept where the bridge's feedback route reads them.
     */
    public Observable<JsonObject> getFeedBack() {
        return remoteClient.<JsonObject>get("/dj/chat/v1/online-robot", null, JsonObject.class).doOnNext(urls -> {
            if (urls != null) {
                StorageUtils.saveStringProfile("feed_back_url", string(urls, "chatUrl"));
                StorageUtils.saveStringProfile("loan_feed_back_url", string(urls, "loanChatUrl"));
            }
        });
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    public Observable<JsonObject> getNewVersion() {
        return keep(remoteClient.get("/dj/mine/v1/upgrade-configs", null, JsonObject.class), "new_version");
    }

    /**
     * The web view's white lists, kept where the bridge's WebViewWhiteListManager reads them.
     */
    public Observable<WhiteList> getWhiteList() {
        return remoteClient.<WhiteList>get("/dj/home/v1/white-list", null, WhiteList.class).doOnNext(whiteList -> {
            if (whiteList != null) {
                com.lanrovan.android.socialsecurity.bridge.utils.StorageUtils.saveString("ssk_white_list", new Gson().toJson(whiteList));
            }
        });
    }

    public Observable<List<Topics>> getCommunityTopics() {
        return keep(remoteClient.get("/dj/community/v1/topics", null, new TypeToken<List<Topics>>() {}.getType()),
                SocialSecurityCache.COMMUNITY_TOPICS);
    }

    public Observable<List<Articles>> getArticles(ArticlesRequest request) {
        Map<String, Object> query = new HashMap<>();
        query.put("aid", request.aid);
        query.put("topicId", request.topicId);
        query.put("topicName", request.topicName == null ? null : Uri.decode(request.topicName));
        query.put("page", request.page);
        return keep(remoteClient.get("/dj/community/v1/articles", query, new TypeToken<List<Articles>>() {}.getType()),
                SocialSecurityCache.articlesKey(request));
    }

    public Observable<List<Articles>> refreshArticles(RefreshArticlesRequest request) {
        Map<String, Object> query = new HashMap<>();
        query.put("topicId", request.topicId);
        query.put("topicName", request.topicName == null ? null : Uri.decode(request.topicName));
        return remoteClient.get("/dj/community/v1/articles/refresh", query, new TypeToken<List<Articles>>() {}.getType());
    }

    public Observable<Object> reportArticlePv(ArticlePVRequest request) {
        return remoteClient.post("/dj/community/v1/article-pv", request, Object.class);
    }
}
