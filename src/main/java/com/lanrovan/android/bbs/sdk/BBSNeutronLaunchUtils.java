package com.lanrovan.android.bbs.sdk;

import android.app.Activity;

import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;

/**
 * Opens community pages through the router: this SDK's own routes, and the pages of the
 * community's web app.
 */
public class BBSNeutronLaunchUtils {

    private static void open(Activity activity, String url) {
        BBSLibLaunchUtils.launch(activity, url);
    }

    private static void openWeb(Activity activity, String path) {
        open(activity, BBSHostConfig.getBbsWebHost() + path);
    }

    public static void launchTipsPage(Activity activity) {
        open(activity, "nt://sdk-bbs2/tips");
    }

    public static void launchQuestionList(Activity activity) {
        open(activity, "nt://sdk-bbs2/recentQuestion");
    }

    public static void launchPost(Activity activity) {
        open(activity, "nt://sdk-bbs2/post");
    }

    public static void launchClassPage(Activity activity) {
        openWeb(activity, "/app/lessons");
    }

    public static void launchLesson(Activity activity) {
        launchClassPage(activity);
    }

    public static void launchPublicLesson(Activity activity) {
        launchClassPage(activity);
    }

    public static void launchCourse(Activity activity) {
        launchClassPage(activity);
    }

    public static void launchGroup(Activity activity) {
        launchGroupList(activity);
    }

    public static void launchGroup(Activity activity, String groupId) {
        openWeb(activity, "/app/group?fid=" + groupId);
    }

    public static void launchGroupList(Activity activity) {
        openWeb(activity, "/app/groups");
    }

    public static void launchMyGroups(Activity activity) {
        openWeb(activity, "/app/groups/mine");
    }

    public static void launchHotMan(Activity activity) {
        openWeb(activity, "/app/daren");
    }

    public static void launchMessage(Activity activity) {
        openWeb(activity, "/app/message");
    }

    public static void launchSearch(Activity activity) {
        openWeb(activity, "/app/search");
    }

    public static void openSearch(Activity activity) {
        launchSearch(activity);
    }

    public static void launchSign(Activity activity) {
        openWeb(activity, "/app/sign");
    }

    public static void launchSignIn(Activity activity) {
        launchSign(activity);
    }

    public static void openTopicList(Activity activity) {
        openWeb(activity, "/app/topics");
    }
}
