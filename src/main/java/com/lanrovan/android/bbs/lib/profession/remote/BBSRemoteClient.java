/*
 * Sends the app's question, answer, post, like, follow, reward and feed requests to the backend
 * host and turns the JSON replies into typed objects. Almost every public method builds a
 * parameter map and calls requestGet, requestPost or requestPostExtended from BBSBaseRemoteClient.
 * The Observable it gets back is mapped through a private parser, which calls checkResponse and
 * then decodes the raw string with the shared Gson from getGson. The caller subscribes to get the
 * result, except in sendFeedback and likePost, which subscribe themselves with
 * BBSSimpleSubscriber. Image upload is the one path outside this pattern: it builds a Volley
 * multipart request, queues it, and reports through listener callbacks that receive the file name
 * picked out by parseUploadResponse.
 */
package com.lanrovan.android.bbs.lib.profession.remote;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.bbs.lib.profession.config.BBSHeaderConfig;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSDetailLikeState;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSDidSurveyData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSLastedQuestionListData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSMessageUnreadCount;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSNewAnswer;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSNewQuestion;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSNewTrainCampStatus;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPostLabelList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPostThread;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSProtocolStatus;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetailContent;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSReplyThread;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSSDKModeHomeTabStatus;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSSignStatus;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSUserHomePageData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.PostAnswerCommentData;
import com.lanrovan.android.bbs.nano.reward.model.RewardResultEntity;
import com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity;
import com.lanrovan.android.bbs.sdk.userhometab.history.model.VisitHistoryData;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.MultiPartRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Holds only static members and no per-call state beyond the URL strings. Adding an endpoint means
 * adding a URL field, a public method that fills the parameter map, and a private parser that the
 * returned Observable is mapped through.
 */
public class BBSRemoteClient extends BBSBaseRemoteClient {
    private static final String TAG = "BBSRemoteClient";

    /**
     * Each endpoint string is built in the static initializer by prefixing the host that
     * BBSHostConfig.getBbsHost() returns when the class loads. A later change to that config does
     * not reach these fields.
     */
    private static String POST_IS_LIKE_URL = BBSHostConfig.getBbsHost() + "/api2/like/post_is_like";
    private static String UPLOAD_PICTURE_URL = BBSHostConfig.getBbsHost() + "/api2/picture/upload";
    private static String LIKE_OPT_URL = BBSHostConfig.getBbsHost() + "/api2/like/opt";

    private static String ADD_POST_URL = BBSHostConfig.getBbsHost() + "/api2/post/verified_add_new_post";
    private static String ADD_REPLY_URL = BBSHostConfig.getBbsHost() + "/api2/reply/verified_new_insert_reply";

    /**
     * An absolute image address that does not depend on BBSHostConfig. It is public so other
     * classes can read it.
     */
    public static String DEFAULT_IMAGE_URL = "https://s1.cdn.example/wis/122/61776bd6e20cd59d_120x120.png";

    private static String ADD_QUESTION_URL = BBSHostConfig.getBbsHost() + "/api2/qa/verified_add_question";
    private static String ADD_ANSWER_URL = BBSHostConfig.getBbsHost() + "/api2/qa/verified_add_answer";
    private static String QUESTION_DETAIL_URL = BBSHostConfig.getBbsHost() + "/api2/qa/question_detail";
    private static String ANSWER_LIST_URL = BBSHostConfig.getBbsHost() + "/api2/qa/answer_list";
    private static String ANSWER_DETAIL_URL = BBSHostConfig.getBbsHost() + "/api2/qa/answer_detail";
    private static String FOLLOW_ADD_URL = BBSHostConfig.getBbsHost() + "/api2/follow/add";
    private static String ANSWER_OPT_URL = BBSHostConfig.getBbsHost() + "/api2/qa/answer_opt";

    private static String NOTIFY_NUM_URL = BBSHostConfig.getBbsHost() + "/api2/notify/get_all_notify_num";

    private static String IS_SIGN_URL = BBSHostConfig.getBbsHost() + "/api2/sign/is_sign";
    private static final String MYLIKE_TAGS_URL = BBSHostConfig.getBbsHost() + "/api2/tag/add_mylike_tags";
    private static String TOPIC_LIST_URL = BBSHostConfig.getBbsHost() + "/api2/topic/get_list";

    private static String RECOMMEND_TAG_URL = BBSHostConfig.getBbsHost() + "/api2/tag/get_recommend_tag_with_mc";
    private static String ADD_MYLIKE_TAGS_URL = BBSHostConfig.getBbsHost() + "/api2/tag/add_mylike_tags";
    private static String RECOMMEND_FEEDS_URL = BBSHostConfig.getBbsHost() + "/api2/recommend/get_recommend_feeds_v2";
    private static String RECOMMEND_FEEDBACK_URL = BBSHostConfig.getBbsHost() + "/api2/recommend/feedback";
    private static String RECOMMEND_QUESTION_URL = BBSHostConfig.getBbsHost() + "/api2/qa/get_recommend_question";
    /**
     * Unlike its neighbours, this address comes whole from BBSHostConfig.getBannerListUrl(). Its
     * reply is handled by parseBanner, which skips the checkResponse step.
     */
    private static String BANNER_URL = BBSHostConfig.getBannerListUrl();

    private static String RECOMMEND_ANSWERS_URL = BBSHostConfig.getBbsHost() + "/api2/qa/recommend_answers";

    private static String JZ_TAG_LIST_URL = BBSHostConfig.getBbsHost() + "/api2/tag/jz_rec_tag_list";
    private static String JZ_TAG_FEEDS_URL = BBSHostConfig.getBbsHost() + "/api2/tag/jz_tag_new_feeds";

    private static String DAREN_LIST_URL = BBSHostConfig.getBbsHost() + "/api2/daren/get_list";
    private static String MEMBER_MORE_URL = BBSHostConfig.getBbsHost() + "/api2/member/more";
    private static String QUESTION_LIST_URL = BBSHostConfig.getBbsHost() + "/api2/qa/get_question_list";
    private static String DID_SURVEY_URL = BBSHostConfig.getBbsHost() + "/api2/qa/did_survey";

    private static String PIAODAI_URL = BBSHostConfig.getBbsHost() + "/api2/piaodai/get_active";

    private static String ICON_STATUS_URL = BBSHostConfig.getBbsHost() + "/api2/recommend/icon_status";

    private static String TRAIN_CAMP_URL = BBSHostConfig.getBbsHost() + "/api2/traincamp/has_new_camp";

    private static String AGREEMENT_STATUS_URL = BBSHostConfig.getBbsHost() + "/api2/member/agreement_status";

    private static String ADD_ANSWER_REPLY_URL = BBSHostConfig.getBbsHost() + "/api2/qa/add_answer_reply";
    private static String ANSWER_REPLY_LIST_URL = BBSHostConfig.getBbsHost() + "/api2/qa/answer_reply_list";

    private static String CHOOSE_LABEL_URL = BBSHostConfig.getBbsHost() + "/api2/label/choose_label";
    private static String QUESTION_TYPES_URL = BBSHostConfig.getBbsHost() + "/api2/qa/question_types";

    private static String VIEW_RECORD_URL = BBSHostConfig.getBbsHost() + "/api2/timeline/my_view_record";

    private static String COPPER_INFO_URL = BBSHostConfig.getBbsHost() + "/api2/award/copper_info";
    private static String DO_AWARD_URL = BBSHostConfig.getBbsHost() + "/api2/award/do_award";
    private static String AWARD_LIST_URL = BBSHostConfig.getBbsHost() + "/api2/award/list";

    // follow question
    private static String FOLLOW_QUESTION_URL = BBSHostConfig.getBbsHost() + "/api2/follow/follow_question";
    /**
     * The follow and cancel-follow endpoints are both called with a single tid parameter over
     * POST; only the address differs.
     */
    private static String CANCEL_FOLLOW_QUESTION_URL = BBSHostConfig.getBbsHost() + "/api2/follow/cancel_follow_question";

    private static String CANCEL_FAV_ANSWER_URL = BBSHostConfig.getBbsHost() + "/api2/favorite/cancel_fav_answer";
    private static String FAV_ANSWER_URL = BBSHostConfig.getBbsHost() + "/api2/favorite/fav_answer";

    private static String APP_MENU_URL = BBSHostConfig.getBbsHost() + "/api2/switch/qiantang_app_menu";

    // 获取标签列表
    public static Observable<BBSPostLabelList> fetchLabelList() {
        // Passes null for both the header map and the parameter map, so no call-specific fields
        // are added.
        return requestGet(CHOOSE_LABEL_URL,
                null,
                null)
                .map(s -> parseLabelList(s));
    }

    /**
     * Every parser here that calls checkResponse does so first on the raw string, and hands the
     * same string to Gson only if that call returns normally. An exception thrown inside map
     * reaches the subscriber through onError instead of as a value.
     */
    private static BBSPostLabelList parseLabelList(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSPostLabelList.class);
    }

    // 获取问题类型列表
    public static Observable<BBSRemoteResult<BBSQuestionType>> fetchQuestionTypes(boolean includeOther) {
        Map<String, String> params = new HashMap<>();
        // The flag goes out as the text "true" or "false" produced by String.valueOf.
        params.put("includeOther", String.valueOf(includeOther));
        return requestGet(QUESTION_TYPES_URL,
                null,
                params)
                .map(s -> parseQuestionTypes(s));
    }

    private static BBSRemoteResult<BBSQuestionType> parseQuestionTypes(String s) {
        checkResponse(s);
        // BBSRemoteResult keeps the raw response string s next to the Gson-decoded object.
        return new BBSRemoteResult<>(getGson().fromJson(s, BBSQuestionType.class), s);
    }

    public static Observable<BBSRemoteResult<BBSJzTypeVO>> fetchJzTypes(boolean needMine) {
        Map<String, String> params = new HashMap<>();
        // needMine is sent under the key includeOther, the same key that fetchQuestionTypes uses
        // for its flag.
        params.put("includeOther", String.valueOf(needMine));
        // Unlike most calls here, this one goes through requestPostExtended, with its fourth
        // argument passed as null.
        return requestPostExtended(JZ_TAG_LIST_URL,
                null,
                params,
                null)
                .map(s -> parseJzTypes(s));
    }

    private static BBSRemoteResult<BBSJzTypeVO> parseJzTypes(String s) {
        checkResponse(s);
        return new BBSRemoteResult<>(getGson().fromJson(s, BBSJzTypeVO.class), s);
    }

    // 获取回答下的评论列表
    public static Observable<AnswerCommentList> fetchAnswerComments(String qid,
                                                                    String aid,
                                                                    String lastPid,
                                                                    String lastPostTime) {
        Map<String, String> params = new HashMap<>();
        params.put("answerId", aid);
        params.put("questionId", qid);
        // Page size is fixed at 15. lastPid and lastPostTime are each added only when non-empty,
        // so passing null or empty for both asks for the first page.
        params.put("pageSize", "15");
        if (!TextUtils.isEmpty(lastPid)) {
            params.put("lastPid", lastPid);
        }
        if (!TextUtils.isEmpty(lastPostTime)) {
            params.put("lastPostTime", lastPostTime);
        }
        return requestGet(ANSWER_REPLY_LIST_URL,
                null,
                params)
                .map(s -> parseAnswerComments(s));
    }

    private static AnswerCommentList parseAnswerComments(String s) {
        checkResponse(s);
        // Decodes straight into AnswerCommentList without the BBSRemoteResult wrapper, so the raw
        // string is not kept.
        return getGson().fromJson(s, AnswerCommentList.class);
    }

    // 发表回答下的评论
    public static Observable<PostAnswerCommentData> postAnswerComment(String aid,
                                                                      String replyPid,
                                                                      String content,
                                                                      String qid) {
        Map<String, String> params = new HashMap<>();
        // The answer id is sent here as aid, while fetchAnswerComments sends it as answerId.
        // quotePid and questionId are left out when replyPid or qid is null or empty.
        params.put("aid", aid);
        params.put("message", content);
        if (!TextUtils.isEmpty(replyPid)) {
            params.put("quotePid", replyPid);
        }
        if (!TextUtils.isEmpty(qid)) {
            params.put("questionId", qid);
        }
        return requestPost(ADD_ANSWER_REPLY_URL,
                null,
                params)
                .map(s -> parsePostAnswerComment(s));
    }

    private static PostAnswerCommentData parsePostAnswerComment(String s) {
        checkResponse(s);
        return getGson().fromJson(s, PostAnswerCommentData.class);
    }

    // 获取协议的同意状态
    public static Observable<BBSProtocolStatus> fetchProtocolStatus() {
        return requestGet(AGREEMENT_STATUS_URL,
                null,
                null)
                .map(s -> parseProtocolStatus(s));
    }

    private static BBSProtocolStatus parseProtocolStatus(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSProtocolStatus.class);
    }

    // 更新协议的同意状态
    public static Observable<BBSProtocolStatus> updateProtocolStatus(boolean agree) {
        Map<String, String> params = new HashMap<>();
        // Reading and updating both use AGREEMENT_STATUS_URL with GET. Only the status parameter,
        // "1" for agree and "0" otherwise, sets this call apart from fetchProtocolStatus.
        params.put("status", agree ? "1" : "0");
        return requestGet(AGREEMENT_STATUS_URL,
                null,
                params)
                .map(s -> parseUpdatedProtocolStatus(s));
    }

    /**
     * Same steps and target type as parseProtocolStatus, so both calls yield a BBSProtocolStatus.
     */
    private static BBSProtocolStatus parseUpdatedProtocolStatus(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSProtocolStatus.class);
    }

    /**
     * 主页tab状态
     *
     * @param lastClickQa     问答上次点击时间
     * @param lastClickLesson 课程上次点击时间
     * @return 状态
     */
    public static Observable<BBSSDKModeHomeTabStatus> fetchSdkModeHomeTabStatus(long lastClickQa, long lastClickLesson) {
        Map<String, String> params = new HashMap<>();
        // Both times are sent as decimal strings of the longs given, for example 12345 becomes
        // "12345". No unit conversion happens here.
        params.put("qaLastClick", String.valueOf(lastClickQa));
        params.put("lessonLastClick", String.valueOf(lastClickLesson));
        return requestGet(ICON_STATUS_URL,
                null,
                params)
                .map(s -> parseSdkModeHomeTabStatus(s));
    }

    private static BBSSDKModeHomeTabStatus parseSdkModeHomeTabStatus(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSSDKModeHomeTabStatus.class);
    }

    //获取训练营是否有更新
    public static Observable<BBSNewTrainCampStatus> fetchTrainCampStatus(long lastClickTime) {
        final Map<String, String> params = new HashMap<>();
        params.put("lastCheckTime", String.valueOf(lastClickTime));
        // Posted through requestPostExtended with a null fourth argument, like fetchJzTypes;
        // lastClickTime goes out as lastCheckTime.
        return requestPostExtended(TRAIN_CAMP_URL,
                null,
                params,
                null)
                .map(s -> parseTrainCampStatus(s));
    }

    private static BBSNewTrainCampStatus parseTrainCampStatus(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSNewTrainCampStatus.class);
    }

    // 获取飘带信息
    public static Observable<BBSPiaoDaiData> fetchPiaoDaiData() {
        Map<String, String> params = new HashMap<>();
        // type is fixed at "2". platform is read from SDKManager on every call rather than once at
        // class load.
        params.put("type", "2");
        params.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
        return requestGet(PIAODAI_URL,
                null,
                params)
                .map(s -> parsePiaoDaiData(s));
    }

    private static BBSPiaoDaiData parsePiaoDaiData(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSPiaoDaiData.class);
    }

    // 是否参加过调研
    public static Observable<BBSDidSurveyData> fetchDidSurvey() {
        Map<String, String> params = new HashMap<>();
        // tagId is taken from BBSHostConfig.getPlatformId() on each call; addQuestion sends the
        // same value under the same key.
        params.put("tagId", BBSHostConfig.getPlatformId());
        return requestGet(DID_SURVEY_URL,
                null,
                params)
                .map(s -> parseDidSurvey(s));
    }

    private static BBSDidSurveyData parseDidSurvey(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSDidSurveyData.class);
    }

    // 最新问题列表
    public static Observable<BBSRemoteResult<BBSLastedQuestionListData>> fetchLatestQuestions(String lastReplyTime,
                                                                                              int typeId) {
        Map<String, String> params = new HashMap<>();
        // The paging cursor goes out as pageNumIndex only when it is non-empty, so null or ""
        // fetches the first page.
        if (!TextUtils.isEmpty(lastReplyTime)) {
            params.put("pageNumIndex", lastReplyTime);
        }
        // Integer.MIN_VALUE means no type filter and leaves typeId out. Any other value, such as
        // 7, is sent as "7".
        if (typeId != Integer.MIN_VALUE) {
            params.put("typeId", String.valueOf(typeId));
        }
        params.put("pageSize", "20");
        return requestGet(QUESTION_LIST_URL,
                null,
                params)
                .map(s -> parseLatestQuestions(s));
    }

    private static BBSRemoteResult<BBSLastedQuestionListData> parseLatestQuestions(String s) {
        checkResponse(s);
        // Wraps the decoded list with the raw string, the same shape parseTipsFeeds returns for
        // the answer feed.
        return new BBSRemoteResult<>(getGson().fromJson(s, BBSLastedQuestionListData.class), s);
    }

    // 个人中心信息
    public static Observable<BBSRemoteResult<BBSUserHomePageData>> fetchUserHomePage() {
        return requestGet(MEMBER_MORE_URL,
                null,
                null)
                .map(s -> parseUserHomePage(s));
    }

    private static BBSRemoteResult<BBSUserHomePageData> parseUserHomePage(String s) {
        checkResponse(s);
        return new BBSRemoteResult<>(getGson().fromJson(s, BBSUserHomePageData.class), s);
    }

    // 达人列表
    public static Observable<BBSTipsTabDarenData> fetchDarenList(int page) {
        // Page numbers below 1 are raised to 1, so 0 or -3 both request page 1, while 4 stays 4.
        page = Math.max(1, page);
        final Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        return requestGet(DAREN_LIST_URL,
                null,
                params)
                .map(s -> parseDarenList(s));
    }

    private static BBSTipsTabDarenData parseDarenList(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSTipsTabDarenData.class);
    }

    // 问答tab 回答列表
    public static Observable<BBSRemoteResult<BBSTipsTabFeedsData>> fetchTipsFeeds(String lastReplyTime, int typeId) {
        // Builds the same parameters as fetchLatestQuestions: cursor under pageNumIndex, typeId
        // skipped for Integer.MIN_VALUE, pageSize 20. The request goes to RECOMMEND_ANSWERS_URL
        // instead.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(lastReplyTime)) {
            params.put("pageNumIndex", lastReplyTime);
        }
        if (typeId != Integer.MIN_VALUE) {
            params.put("typeId", String.valueOf(typeId));
        }
        params.put("pageSize", "20");
        return requestGet(RECOMMEND_ANSWERS_URL,
                null,
                params)
                .map(s -> parseTipsFeeds(s));
    }

    private static BBSRemoteResult<BBSTipsTabFeedsData> parseTipsFeeds(String s) {
        checkResponse(s);
        return new BBSRemoteResult<>(getGson().fromJson(s, BBSTipsTabFeedsData.class), s);
    }

    public static Observable<BBSRemoteResult<BBSHomeTabFeedsData>> fetchHomeTabFeeds(long lastTime, int tid) {
        // A tid of Integer.MIN_VALUE selects the recommended feed. The call is handed to
        // fetchRecommendFeeds, so tid never reaches the server.
        if (tid == Integer.MIN_VALUE) {
            // 推荐feeds
            return fetchRecommendFeeds(lastTime);
        }
        final Map<String, String> params = new HashMap<>();
        params.put("tagId", String.valueOf(tid));
        // A lastTime of 0 or less means no cursor and fetches the first page; a positive value is
        // sent as text.
        if (lastTime > 0) {
            params.put("lastTime", String.valueOf(lastTime));
        }
        params.put("pageSize", "20");
        // Sent as POST through requestPost, the same as fetchRecommendFeeds, so both branches of
        // this method produce a POST with pageSize 20 and an optional lastTime.
        return requestPost(JZ_TAG_FEEDS_URL,
                null,
                params)
                .map(s -> parseHomeTabFeeds(s));
    }

    private static BBSRemoteResult<BBSHomeTabFeedsData> parseHomeTabFeeds(String s) {
        checkResponse(s);
        return new BBSRemoteResult<>(getGson().fromJson(s, BBSHomeTabFeedsData.class), s);
    }

    // banner
    public static Observable<BBSRemoteResult<BBSBannerData>> fetchBanner() {
        return requestGet(BANNER_URL,
                null,
                null)
                .map(s -> parseBanner(s));
    }

    private static BBSRemoteResult<BBSBannerData> parseBanner(String s) {
        // This parser skips checkResponse; its only check is that Gson produced an object. Gson
        // returns null for an empty body or the literal null, and then BBSRemoteCodeError is
        // thrown into the Observable.
        BBSBannerData data = getGson().fromJson(s, BBSBannerData.class);
        if (data == null) {
            throw new BBSRemoteCodeError("data不能为null");
        }
        return new BBSRemoteResult<>(data, s);
    }

    // 采纳回答
    public static Observable<Boolean> optAnswer(String qid, String aid) {
        // The question id goes out as tid and the answer id as pid. Unlike the follow and
        // favourite calls below, this one uses GET.
        Map<String, String> params = new HashMap<>();
        params.put("tid", qid);
        params.put("pid", aid);
        return requestGet(ANSWER_OPT_URL,
                null,
                params)
                .map(s -> parseOptAnswer(s));
    }

    /**
     * Returns true whenever checkResponse returns normally. A rejected response reaches the
     * subscriber as an error, never as false.
     */
    private static Boolean parseOptAnswer(String s) {
        checkResponse(s);
        return true;
    }

    // 关注问题
    public static Observable<Boolean> followQuestion(String qid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", qid);
        return requestPost(FOLLOW_QUESTION_URL,
                null,
                params)
                .map(s -> parseFollowQuestion(s));
    }

    /**
     * As in parseOptAnswer, the value is always true, and failure arrives only through onError.
     */
    private static Boolean parseFollowQuestion(String s) {
        checkResponse(s);
        return true;
    }

    // 取消关注问题
    public static Observable<Boolean> cancelFollowQuestion(String qid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", qid);
        return requestPost(CANCEL_FOLLOW_QUESTION_URL,
                null,
                params)
                .map(s -> parseCancelFollowQuestion(s));
    }

    private static Boolean parseCancelFollowQuestion(String s) {
        checkResponse(s);
        return true;
    }

    // 收藏回答
    public static Observable<Boolean> favAnswer(String qid, String pid) {
        // favAnswer and cancelFavAnswer build identical tid/pid maps and differ only in the URL.
        Map<String, String> params = new HashMap<>();
        params.put("tid", qid);
        params.put("pid", pid);
        return requestPost(FAV_ANSWER_URL,
                null,
                params)
                .map(s -> parseFavAnswer(s));
    }

    private static Boolean parseFavAnswer(String s) {
        checkResponse(s);
        return true;
    }

    // 取消收藏回答
    public static Observable<Boolean> cancelFavAnswer(String qid, String pid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", qid);
        params.put("pid", pid);
        return requestPost(CANCEL_FAV_ANSWER_URL,
                null,
                params)
                .map(s -> parseCancelFavAnswer(s));
    }

    /**
     * Same shape as parseFavAnswer: true or an error, never false.
     */
    private static Boolean parseCancelFavAnswer(String s) {
        checkResponse(s);
        return true;
    }

    // 反馈
    public static void sendFeedback(String tid) {
        // Fire-and-forget: the method subscribes itself with BBSSimpleSubscriber and returns
        // nothing, so the caller never sees the outcome. A response that checkResponse rejects in
        // parseFeedback ends in that subscriber.
        final Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        requestGet(RECOMMEND_FEEDBACK_URL,
                null,
                params)
                .map(s -> parseFeedback(s))
                .subscribe(new BBSSimpleSubscriber());
    }

    /**
     * Returns the string unchanged, since sendFeedback only needs the check to run.
     */
    private static String parseFeedback(String s) {
        checkResponse(s);
        return s;
    }

    // 推荐信息流
    public static Observable<BBSRemoteResult<BBSHomeTabFeedsData>> fetchRecommendFeeds(long lastTime) {
        final Map<String, String> params = new HashMap<>();
        // mc is read from SDKManager on each call; fetchHomeTabTags sends the same value under the
        // same key.
        params.put("mc", SDKManager.getInstance().getMc());
        if (lastTime > 0) {
            params.put("lastTime", String.valueOf(lastTime));
        }
        params.put("pageSize", "20");
        return requestPost(RECOMMEND_FEEDS_URL,
                null,
                params)
                .map(s -> parseRecommendFeeds(s));
    }

    private static BBSRemoteResult<BBSHomeTabFeedsData> parseRecommendFeeds(String s) {
        checkResponse(s);
        return new BBSRemoteResult<>(getGson().fromJson(s, BBSHomeTabFeedsData.class), s);
    }

    // 获取推荐问题
    public static Observable<BBSRemoteResult<BBSHomeTabFeedsTipsData>> fetchRecommendQuestions(int pageSize) {
        // Always asks for page "1" with position "1"; only pageSize varies, so 5 sends pageSize
        // "5".
        final Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pageSize", String.valueOf(pageSize));
        params.put("position", "1");
        return requestGet(RECOMMEND_QUESTION_URL,
                null,
                params)
                .map(s -> parseRecommendQuestions(s));
    }

    private static BBSRemoteResult<BBSHomeTabFeedsTipsData> parseRecommendQuestions(String s) {
        checkResponse(s);
        return new BBSRemoteResult<>(getGson().fromJson(s, BBSHomeTabFeedsTipsData.class), s);
    }

    // 获取推荐tab
    public static Observable<BBSRemoteResult<BBSHomeTabTagData>> fetchHomeTabTags() {
        final Map<String, String> params = new HashMap<>();
        params.put("mc", SDKManager.getInstance().getMc());
        return requestGet(RECOMMEND_TAG_URL,
                null,
                params)
                .map(s -> parseHomeTabTags(s));
    }

    private static BBSRemoteResult<BBSHomeTabTagData> parseHomeTabTags(String s) {
        checkResponse(s);
        return new BBSRemoteResult<>(getGson().fromJson(s, BBSHomeTabTagData.class), s);
    }

    // 获取话题Tab
    public static Observable<BBSRemoteResult<BBSTopic>> fetchTopics() {
        final Map<String, String> params = new HashMap<>();
        params.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
        params.put("page", "1");
        // Fixed to the first page of six topics for the current platform.
        params.put("pageSize", "6");
        return requestGet(TOPIC_LIST_URL,
                null,
                params)
                .map(s -> parseTopics(s));
    }

    private static BBSRemoteResult<BBSTopic> parseTopics(String s) {
        checkResponse(s);
        return new BBSRemoteResult<>(getGson().fromJson(s, BBSTopic.class), s);
    }

    // 取消喜欢
    public static Observable<Boolean> cancelLikeTags(String[] tids) {
        // Joins the ids with commas and then drops the trailing one: {"3","7"} becomes "3,7," and
        // then "3,7". tids must hold at least one id, because for an empty array delete(-1, 0)
        // throws StringIndexOutOfBoundsException before any request is built.
        final StringBuilder stringBuilder = new StringBuilder();
        for (String s : tids) {
            stringBuilder.append(s);
            stringBuilder.append(",");
        }
        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        final Map<String, String> params = new HashMap<>();
        // Sent under the key canel_tags to the same ADD_MYLIKE_TAGS_URL that addLikeTags uses with
        // the key fids.
        params.put("canel_tags", stringBuilder.toString());
        return requestGet(ADD_MYLIKE_TAGS_URL,
                null,
                params)
                .map(s -> parseCancelLikeTags(s));
    }

    /**
     * After checkResponse passes, the result is the data field read with optBoolean. That gives
     * false when data is missing or cannot be read as a boolean. A body that is not a JSON object
     * also yields false, after the stack trace is printed.
     */
    private static Boolean parseCancelLikeTags(String s) {
        checkResponse(s);
        try {
            return new JSONObject(s).optBoolean("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    // 选择喜欢列表
    public static Observable<Boolean> addLikeTags(String[] tids) {
        // Same joining as cancelLikeTags, with the same rule that tids must contain at least one
        // id.
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : tids) {
            stringBuilder.append(s);
            stringBuilder.append(",");
        }
        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        final Map<String, String> params = new HashMap<>();
        params.put("fids", stringBuilder.toString());
        return requestGet(ADD_MYLIKE_TAGS_URL,
                null,
                params)
                .map(s -> parseAddLikeTags(s));
    }

    /**
     * Same decoding as parseCancelLikeTags: the data boolean, or false on a missing field or a
     * JSON error.
     */
    private static Boolean parseAddLikeTags(String s) {
        checkResponse(s);
        try {
            return new JSONObject(s).optBoolean("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    // 判断是否签到
    public static Observable<Boolean> fetchSignStatus() {
        return requestGet(IS_SIGN_URL,
                null,
                null)
                .map(s -> parseSignStatus(s));
    }

    private static Boolean parseSignStatus(String s) {
        checkResponse(s);
        // Only the signed field of the decoded BBSSignStatus is passed on, so subscribers get a
        // Boolean rather than the whole object.
        return getGson().fromJson(s, BBSSignStatus.class).signed;
    }

    // 获取全部未读通知数
    public static Observable<BBSRemoteResult<BBSMessageUnreadCount>> fetchUnreadCount() {
        return requestGet(NOTIFY_NUM_URL,
                null,
                null)
                .map(s -> parseUnreadCount(s));
    }

    private static BBSRemoteResult<BBSMessageUnreadCount> parseUnreadCount(String s) {
        checkResponse(s);
        return new BBSRemoteResult<>(getGson().fromJson(s, BBSMessageUnreadCount.class), s);
    }

    // 关注用户
    public static Observable<Boolean> followUser(String uid) {
        final Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // GET with uid only; parseFollowUser turns any response that passes checkResponse into
        // true.
        return requestGet(FOLLOW_ADD_URL,
                null,
                params)
                .map(s -> parseFollowUser(s));
    }

    private static Boolean parseFollowUser(String s) {
        checkResponse(s);
        // 成功就是true
        return true;
    }

    // 回答详情
    public static Observable<BBSAnswerDetail> fetchAnswerDetail(String qid,
                                                                String pid,
                                                                String noticeType) {
        // Convenience overload that passes hasPrev as false.
        return fetchAnswerDetail(qid, pid, noticeType, false);
    }

    public static Observable<BBSAnswerDetail> fetchAnswerDetail(String qid,
                                                                String pid,
                                                                String noticeType,
                                                                boolean hasPrev) {
        final Map<String, String> params = new HashMap<>();
        params.put("tid", qid);
        // There are two lookup modes. A non-empty noticeType is sent as pageNumIndex together with
        // prev, "1" or "0" from hasPrev, and pid is not sent. When noticeType is null or empty,
        // pid is sent and hasPrev is ignored; tid goes out in both cases.
        if (!TextUtils.isEmpty(noticeType)) {
            params.put("pageNumIndex", noticeType);
            params.put("prev", hasPrev ? "1" : "0");
        } else {
            params.put("pid", pid);
        }
        return requestGet(ANSWER_DETAIL_URL,
                null,
                params)
                .map(s -> parseAnswerDetail(s));
    }

    private static BBSAnswerDetail parseAnswerDetail(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSAnswerDetail.class);
    }

    // 问题详情
    // 获取回答列表
    public static Observable<BBSQuestionDetailContent> fetchQuestionDetailContent(String qid, String lastReplyTime, int pageSize) {
        final Map<String, String> params = new HashMap<>();
        params.put("tid", qid);
        // pageSize comes from the caller here rather than the fixed 20 used elsewhere;
        // pageNumIndex is added only when lastReplyTime is non-empty.
        params.put("pageSize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(lastReplyTime)) {
            params.put("pageNumIndex", lastReplyTime);
        }
        return requestGet(ANSWER_LIST_URL,
                null,
                params)
                .map(s -> parseQuestionDetailContent(s));
    }

    private static BBSQuestionDetailContent parseQuestionDetailContent(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSQuestionDetailContent.class);
    }

    // 问题详情
    public static Observable<BBSQuestionDetail> fetchQuestionDetail(String qid) {
        final Map<String, String> params = new HashMap<>();
        params.put("tid", qid);
        return requestGet(QUESTION_DETAIL_URL,
                null,
                params)
                .map(s -> parseQuestionDetail(s));
    }

    private static BBSQuestionDetail parseQuestionDetail(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSQuestionDetail.class);
    }

    // 添加回答
    public static Observable<BBSNewAnswer> addAnswer(String qid, String content) {
        final Map<String, String> params = new HashMap<>();
        params.put("tid", qid);
        params.put("message", content);
        return requestPost(ADD_ANSWER_URL,
                null,
                params)
                .map(s -> parseNewAnswer(s));
    }

    private static BBSNewAnswer parseNewAnswer(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSNewAnswer.class);
    }

    // 新建问题
    public static Observable<BBSNewQuestion> addQuestion(String title,
                                                         String content,
                                                         boolean anonymous,
                                                         int typeId) {
        final Map<String, String> params = new HashMap<>();
        // anonymous true sends userStatus "0", and false sends "1".
        if (anonymous) {
            params.put("userStatus", "0");
        } else {
            params.put("userStatus", "1");
        }
        // Integer.MIN_VALUE leaves typeId out, as in the list calls.
        if (typeId != Integer.MIN_VALUE) {
            params.put("typeId", String.valueOf(typeId));
        }
        params.put("subject", title);
        params.put("message", content);
        // tagId is the platform id from BBSHostConfig, not a caller argument.
        params.put("tagId", BBSHostConfig.getPlatformId());
        return requestPost(ADD_QUESTION_URL,
                null,
                params)
                .map(s -> parseNewQuestion(s));
    }

    private static BBSNewQuestion parseNewQuestion(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSNewQuestion.class);
    }

    // 新建帖子
    public static Observable<BBSPostThread> addPost(final String title,
                                                    final String content,
                                                    final String tid,
                                                    String voteTitle,
                                                    int isMutiVote,
                                                    List<String> options,
                                                    ArrayList<Integer> labelIds) {
        final Map<String, String> params = new HashMap<>();
        params.put("subject", title);
        params.put("message", content);
        // The tid argument is sent under the key tagIds.
        params.put("tagIds", tid);
        // Vote fields are added only when there is at least one option and voteTitle is non-empty.
        // Otherwise voteTitle, voteType and voteOptionList are all left out, whatever isMutiVote
        // holds.
        if (options != null && !options.isEmpty() && !TextUtils.isEmpty(voteTitle)) {
            params.put("voteTitle", voteTitle);
            params.put("voteType", String.valueOf(isMutiVote));
            // The options become one JSON array string, so options A and B are sent as the single
            // value ["A","B"].
            JSONArray jsonArray = new JSONArray();
            for (String option : options) {
                jsonArray.put(option);
            }
            params.put("voteOptionList", jsonArray.toString());
        }
        // Label ids become a JSON array of numbers, so 3 and 5 give [3,5]. A null or empty list
        // leaves labelList out.
        if (labelIds != null && labelIds.size() > 0) {
            final JSONArray array = new JSONArray();
            for (Integer labelId : labelIds) {
                array.put(labelId.intValue());
            }
            params.put("labelList", array.toString());
        }
        return requestPost(ADD_POST_URL,
                null,
                params)
                .map(s -> parseNewPost(s));
    }

    private static BBSPostThread parseNewPost(final String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSPostThread.class);
    }

    // 回复回答
    public static Observable<BBSReplyThread> addReply(String tid, String content, String quotePid, String sourceType) {
        final Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("message", content);
        // quotePid and sourceType are each sent only when non-empty; tid and message are always
        // present.
        if (!TextUtils.isEmpty(quotePid)) {
            params.put("quotePid", quotePid);
        }
        if (!TextUtils.isEmpty(sourceType)) {
            params.put("sourceType", sourceType);
        }
        return requestPost(ADD_REPLY_URL,
                null,
                params)
                .map(s -> parseReply(s));
    }

    private static BBSReplyThread parseReply(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSReplyThread.class);
    }

    // 获取点赞状态
    public static Observable<Boolean> fetchLikeState(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        // Two map steps: the first decodes a BBSDetailLikeState after checkResponse, the second
        // reduces it to a Boolean.
        return requestGet(POST_IS_LIKE_URL,
                null,
                params)
                .map(s -> parseLikeState(s))
                .map(likeState -> isLiked(likeState));
    }

    private static BBSDetailLikeState parseLikeState(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSDetailLikeState.class);
    }

    /**
     * True only when the state is non-null, its code is 0 and data.liked is set. A null decode
     * from an empty body gives false.
     */
    private static Boolean isLiked(BBSDetailLikeState likeState) {
        return likeState != null && likeState.code == 0 && likeState.data.liked;
    }

    public static void likePost(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        // Fire-and-forget like sendFeedback, but with no map step, so the response string goes to
        // BBSSimpleSubscriber without passing through checkResponse.
        requestGet(LIKE_OPT_URL,
                null,
                params)
                .subscribe(new BBSSimpleSubscriber());
    }

    /**
     * Returns the raw BBSRemoteResult type; its payload is decoded as VisitHistoryData.
     */
    public static Observable<BBSRemoteResult> fetchVisitHistory(String lastTime, int pageSize) {
        final Map<String, String> params = new HashMap<>();
        // lastTime is left out when null or empty, which asks for the first page; pageSize comes
        // from the caller.
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("lastTime", lastTime);
        }
        params.put("pageSize", String.valueOf(pageSize));
        return requestPost(VIEW_RECORD_URL,
                null,
                params)
                .map(s -> parseVisitHistory(s));
    }

    private static BBSRemoteResult parseVisitHistory(String s) {
        checkResponse(s);
        return new BBSRemoteResult<>(getGson().fromJson(s, VisitHistoryData.class), s);
    }

    public static Observable<RewardUserInfoEntity> fetchRewardUserInfo() {
        // The casts give the two null arguments the static type Map<String, String>, so overload
        // resolution sees map arguments.
        return requestPost(COPPER_INFO_URL,
                (Map<String, String>) null,
                (Map<String, String>) null)
                .map(s -> parseRewardUserInfo(s));
    }

    private static RewardUserInfoEntity parseRewardUserInfo(String s) {
        checkResponse(s);
        return getGson().fromJson(s, RewardUserInfoEntity.class);
    }

    public static Observable<BBSRewardList> fetchRewardList(int type,
                                                            String threadId,
                                                            String replyId) {
        final Map<String, String> params = new HashMap<String, String>();
        // type is always sent; tid and pid are added only when non-empty.
        params.put("type", String.valueOf(type));
        if (!TextUtils.isEmpty(threadId)) {
            params.put("tid", threadId);
        }
        if (!TextUtils.isEmpty(replyId)) {
            params.put("pid", replyId);
        }
        return requestPost(AWARD_LIST_URL,
                null,
                params)
                .map(s -> parseRewardList(s));
    }

    private static BBSRewardList parseRewardList(String s) {
        checkResponse(s);
        return getGson().fromJson(s, BBSRewardList.class);
    }

    // 打赏接口
    public static Observable<RewardResultEntity> reward(String type,
                                                        String tid,
                                                        String uid,
                                                        String pid,
                                                        String picNum) {
        // Every field is optional and added only when non-empty, so a call with all empty values
        // posts an empty map. picNum goes out under the key copper.
        final Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        if (!TextUtils.isEmpty(tid)) {
            params.put("tid", tid);
        }
        if (!TextUtils.isEmpty(pid)) {
            params.put("pid", pid);
        }
        if (!TextUtils.isEmpty(picNum)) {
            params.put("copper", picNum);
        }
        return requestPost(DO_AWARD_URL,
                null,
                params)
                .map(s -> parseRewardResult(s));
    }

    private static RewardResultEntity parseRewardResult(String s) {
        checkResponse(s);
        return getGson().fromJson(s, RewardResultEntity.class);
    }

    public static void uploadImage(File file,
                                   Response.Listener<String> successListener,
                                   final WacErrorListener errorListener) {
        // The extension is the text after the last dot, so photo.jpg gives jpg and a.b.png gives
        // png, producing image/jpg or image/png. A name without a dot yields the whole name, so
        // photo gives image/photo.
        String filename = file.getName();
        final String ending = filename.split("\\.")[filename.split("\\.").length - 1];

        // This is not an Observable. The request is built for Volley with headers from
        // BBSHeaderConfig and the caller's listeners, then added to the heavy-traffic queue, so
        // results arrive only through successListener or errorListener.
        MultiPartRequestBuilder requestBuilder = new MultiPartRequestBuilder();
        requestBuilder.setHeaders(BBSHeaderConfig.getHeaders());
        // The file is sent as the multipart part named files, with the MIME type derived above.
        requestBuilder.addPart("files", file, "image/" + ending);

        requestBuilder.setResponseListener(successListener);
        requestBuilder.setErrorListener(errorListener);
        requestBuilder.setUrl(UPLOAD_PICTURE_URL);
        requestBuilder.setMethod(Request.Method.POST);
        // The custom parser replaces default string handling, so successListener receives only the
        // uploaded file name, not the whole body.
        requestBuilder.setParser(response -> parseUploadResponse(response));
        VolleyTools.getHeavyTrafficQueue().add(requestBuilder.build());
    }

    private static Response parseUploadResponse(NetworkResponse response) {
        try {
            // Decodes the body with the charset named in the response headers, falling back to
            // utf-8 when none is declared.
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JSONObject result = new JSONObject(jsonString);
            // A missing code counts as -1 and takes the failure branch.
            int code = result.optInt("code", -1);
            if (code == 0) {
                JSONArray dataArrays = result.optJSONArray("data");
                // Success requires data to be an array of exactly one element whose filename is
                // non-empty. An empty array, a missing data field or two entries all end in the
                // Empty Data error.
                if (dataArrays != null
                        && dataArrays.length() == 1
                        && !TextUtils.isEmpty(dataArrays.optJSONObject(0).optString("filename"))) {
                    // Cache headers are parsed from the same response, so Volley's cache entry
                    // follows what the server sent.
                    return Response.success(dataArrays.optJSONObject(0).optString("filename"),
                            HttpHeaderParser.parseCacheHeaders(response));
                } else {
                    return Response.error(new VolleyError("Empty Data"));
                }
            } else {
                // For a non-zero code, the error message is the body's error field, or empty when
                // that field is absent.
                return Response.error(new VolleyError(result.optString("error", "")));
            }
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset and malformed JSON both become a ParseError, which Volley
            // delivers to the error listener.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
