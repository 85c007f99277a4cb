package com.lanrovan.android.bbs.sdk;

import android.app.Activity;

import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.nano.tips.BBSTipsNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.post.NewPostPresenter;
import com.lanrovan.android.bbs.sdk.post.reply.ReplyPresenter;
import com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabFragment;

/**
 * Opens the community pages of this SDK.
 */
public class BBSLaunchUtils {

    public static void launchPostThread(Activity activity) {
        activity.startActivity(NewPostPresenter.getIntent(activity, null));
    }

    public static void launchReply(Activity activity, String tid) {
        activity.startActivity(ReplyPresenter.getIntent(activity, tid));
    }

    public static void launchTips(Activity activity) {
        activity.startActivity(BBSBaseFragmentActivity.createIntent(activity, null, BBSTipsTabFragment.class));
    }

    /**
     * The logged-in user's own page.
     */
    public static void launchUserCenter(Activity activity) {
        BBSTipsNeutronLaunchUtils.launchUserPage(activity, BBSLoginStateUtils.getLoginUid());
    }

    public static void launchMine(Activity activity) {
        launchUserCenter(activity);
    }
}
