package com.lanrovan.android.socialsecurity.homepage.app.mvp;

import com.lanrovan.android.socialsecurity.homepage.data.entity.Topics;

import java.util.List;

/**
 * The community page: its tabs arrive (kept ones first, then the server's).
 */
public interface CommunityPageMvpView extends BaseMvpView {

    void onTabsLoaded(List<Topics> list);
}
