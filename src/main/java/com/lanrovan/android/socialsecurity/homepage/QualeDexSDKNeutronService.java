package com.lanrovan.android.socialsecurity.homepage;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.socialsecurity.homepage.app.model.ClickEvent;
import com.lanrovan.android.socialsecurity.homepage.app.model.CommunityTipEvent;
import com.lanrovan.android.socialsecurity.homepage.app.model.UpdateCardEvent;
import com.lanrovan.android.socialsecurity.homepage.app.view.fragment.CommunityPageFragment;
import com.lanrovan.android.socialsecurity.homepage.app.view.fragment.HomePageFragment;

import org.greenrobot.eventbus.EventBus;

@Keep
public class QualeDexSDKNeutronService {

    /**
     * The home tab's page.
     */
    @Target("social-security-home-page_homePageTab_1515380070246_1")
    public Fragment fetchHomePageFragment(Activity activity, String params, INeutronCallBack callBack) {
        return new HomePageFragment();
    }

    /**
     * The community tab's page.
     */
    @Target("social-security-home-page_communityPage_1522651760877_1")
    public Fragment fetchCommunityPage(Activity activity, String params, INeutronCallBack callBack) {
        return new CommunityPageFragment();
    }

    /**
     * The community page as a screen of its own.
     */
    @Target("social-security-home-page_communityActivity_1543548841548_1")
    public Intent openCommunityPageActivity(Activity activity, String params, INeutronCallBack callBack) {
        return BBSBaseFragmentActivity.createIntentWithTitle(activity, null, CommunityPageFragment.class, "聊社保", true);
    }

    /**
     * The home tab was selected again: the home page reloads its services and cards.
     */
    @Target("social-security-home-page_didSelectHomeTab_1515482098327_1")
    public void didSelectHomeTab(Activity activity, String params, INeutronCallBack callBack) {
        EventBus.getDefault().post(new ClickEvent("didSelectHomeTab"));
    }

    /**
     * The community tab was selected: the tip that points at it is not shown again.
     */
    @Target("social-security-home-page_didSelectCommunityTab_1522651892358_1")
    public void didSelectCommunityTab(Activity activity, String params, INeutronCallBack callBack) {
        EventBus.getDefault().post(new CommunityTipEvent("didSelectCommunityTab"));
    }

    /**
     * The user's cards changed: the home page reloads them.
     */
    @Target("social-security-home-page_refreshSSCard_1515414476071_1")
    public void updateUserCard(Activity activity, String params, INeutronCallBack callBack) {
        EventBus.getDefault().post(new UpdateCardEvent("refreshSSCard"));
    }
}
