package com.lanrovan.android.socialsecurity.homepage.app.mvp;

import com.lanrovan.android.socialsecurity.homepage.data.entity.Articles;

import java.util.List;

/**
 * A community tab's list: its first page (kept or the server's), the next page and the newest
 * articles pulled down.
 */
public interface CommunityListMvpView extends BaseMvpView {

    void onArticlesLoaded(List<Articles> list, boolean isCache);

    void onLoadMoreSuccess(List<Articles> list);

    void onRefreshSuccess(List<Articles> list);
}
