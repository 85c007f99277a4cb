/*
 * Callbacks through which the home page presenter hands account, banner, server tab, topic and
 * channel data to its screen.
 */
package com.lanrovan.android.socialsecurity.homepage.app.mvp;

import com.lanrovan.android.socialsecurity.homepage.data.entity.AccountResult;
import com.lanrovan.android.socialsecurity.homepage.data.entity.BannerItem;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Channel;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ServerTab;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topic;

import java.util.List;

public interface HomePageMvpView extends BaseMvpView{

    /**
     * The isCache flag is the one the presenter's subscriber was built with, so one kind of data
     * can arrive twice, cached and fresh.
     */
    void showAccount(AccountResult result, boolean isCache);

    void showBanners(List<BannerItem> list, boolean isCache);

    void showServerTabs(List<ServerTab> list, boolean isCache);

    void showTopics(List<Topic> list, boolean isCache);

    void showChannels(List<Channel> list, boolean isCache);
}
