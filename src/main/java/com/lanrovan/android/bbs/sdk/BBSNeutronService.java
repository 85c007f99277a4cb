package com.lanrovan.android.bbs.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabFragment;
import com.lanrovan.android.bbs.sdk.post.NewPostPresenter;
import com.lanrovan.android.bbs.sdk.post.reply.ReplyPresenter;
import com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabFragment;
import com.lanrovan.android.bbs.sdk.userhometab.history.view.BBSVisitHistoryFragment;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import org.json.JSONObject;

/**
 * The community's routes (sdk-bbs2): its tab pages as fragments or pages of their own, the post
 * and reply editors, the user's own page and visit history.
 */
@Keep
public class BBSNeutronService {

    @Target("sdk-bbs2_get-home-page_1527664217228_1")
    public Fragment getHomeTabPage(Activity activity, String params, INeutronCallBack callBack) {
        return BBSHomeTabFragment.newInstance();
    }

    /**
     * The grey home is the tips tab in grey mode.
     */
    @Target("sdk-bbs2_get-home-page_1527664799597_2")
    public Fragment getGreyHomePage(Activity activity, String params, INeutronCallBack callBack) {
        return BBSTipsTabFragment.newGreyInstance(true);
    }

    @Target("sdk-bbs2_get-home-page_1538193455673_3")
    public Fragment getJzHomeTabPage(Activity activity, String params, INeutronCallBack callBack) {
        return com.lanrovan.android.bbs.sdk.jz.hometab.BBSHomeTabFragment.newInstance();
    }

    @Target("sdk-bbs2_homepage_1505094125289_1")
    public void openIndependentHomeTabPage(Activity activity, String params, INeutronCallBack callBack) {
        activity.startActivity(BBSBaseFragmentActivity.createIntent(activity, null, BBSHomeTabFragment.class));
    }

    @Target("sdk-bbs2_homepage_1525244274940_2")
    public void openGreyIndependentHomeTabPage(Activity activity, String params, INeutronCallBack callBack) {
        Bundle args = new Bundle();
        args.putBoolean("IS_GREY", true);
        activity.startActivity(BBSBaseFragmentActivity.createIntent(activity, args, BBSTipsTabFragment.class));
    }

    @Target("sdk-bbs2_tips_1505095417444_1")
    public void openIndependentTipsTabPage(Activity activity, String params, INeutronCallBack callBack) {
        activity.startActivity(BBSBaseFragmentActivity.createIntent(activity, null, BBSTipsTabFragment.class));
    }

    @Target("sdk-bbs2_selfInfo_1505104939702_1")
    public void openIndependentUserHomeTabPage(Activity activity, String params, INeutronCallBack callBack) {
        getUserHomePage(activity, params, callBack);
    }

    /**
     * The logged-in user's own page; a user who is not logged in is asked to log in first.
     */
    @Target("sdk-bbs2_selfInfo_1538193655138_2")
    public void getUserHomePage(Activity activity, String params, INeutronCallBack callBack) {
        if (BBSLoginStateUtils.isLogin()) {
            BBSLaunchUtils.launchUserCenter(activity);
        } else {
            BBSLibNeutronLaunchUtils.launchLogin(activity, callBack);
        }
    }

    @Target("sdk-bbs2_visit-history_1512562593628_1")
    public void openVisitHistory(Activity activity, String params, INeutronCallBack callBack) {
        activity.startActivity(BBSBaseFragmentActivity.createIntentWithTitle(activity, null,
                BBSVisitHistoryFragment.class, "浏览历史", true));
    }

    /**
     * params may name the group to post in (tagIds).
     */
    @Target("sdk-bbs2_post_1487593353662_1")
    public Intent post(Activity activity, String params, INeutronCallBack callBack) {
        return NewPostPresenter.getIntent(activity, parse(params).optString("tagIds", null));
    }

    /**
     * params: the thread (tid), and to answer a reply its id and author (replyId, replyName), and
     * where the reply comes from (sourceType).
     */
    @Target("sdk-bbs2_post-reply_1487596744367_1")
    public void reply(Activity activity, String params, INeutronCallBack callBack) {
        JSONObject query = parse(params);
        activity.startActivity(ReplyPresenter.getIntent(activity, query.optString("tid", null),
                query.optString("replyId", null), query.optString("replyName", null),
                query.optString("sourceType", null)));
    }

    static JSONObject parse(String params) {
        try {
            return NativeQS.parse(params);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
