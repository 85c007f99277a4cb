package com.lanrovan.android.bbs.nano.tips;

import android.app.Activity;

import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;

/**
 * The tips pages that the community's web app serves.
 */
public class BBSTipsNeutronLaunchUtils {

    /**
     * The page that invites other users to answer the question.
     */
    public static void launchInviteAnswer(Activity activity, long questionId) {
        BBSLibLaunchUtils.launch(activity, BBSHostConfig.getBbsWebHost() + "/app/jinnang/invite?tid=" + questionId);
    }

    public static void launchUserPage(Activity activity, long uid) {
        BBSLibLaunchUtils.launch(activity, BBSHostConfig.getBbsWebHost() + "/app/user?uid=" + uid);
    }
}
