/*
 * Receives callbacks from the MiPush SDK and forwards them into the app. Pass-through messages are
 * parsed from JSON into a PushMessage and routed to the handleNotification link. Arrived and
 * clicked notifications pass their raw content on to links of their own. A successful register
 * command stores the registration ID as a channel 4 token through DataRepository, which uploads it
 * when it is new or changed. Other command results, and the latest topic, alias and times, are
 * only kept in fields.
 */
package com.lanrovan.android.pushsdk.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.lanrovan.android.pushsdk.data.PushInfoFactory;
import com.lanrovan.android.pushsdk.data.PushMessage;
import com.lanrovan.android.pushsdk.data.source.DataRepository;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.link.UrlDistributorHelper;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONObject;

/**
 * 类 名称：MiPushMessageReceiver<br>
 * 类 描述：小米推送消息接收<br>
 */
public class MiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushMessageReceiver";

    /**
     * Last values seen by this instance. mRegId and mMessage are used right after being set; the
     * alias, topic and time fields are only stored.
     */
    private String mRegId;
    private String mMessage;
    private String mAlias;
    private String mTopic;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // A non-empty topic wins over the alias; when both are empty, neither field changes.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Log.info(TAG, "mMessage: " + mMessage);

        // Only a message that parses is routed. parserMsg returns null on any failure, and the
        // message is then dropped after the log above.
        PushMessage msg = parserMsg(mMessage);
        if (msg != null) {
            UrlDistributorHelper.distribute(context, "lanrovan://handleNotification", msg);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        // Unlike pass-through messages, the raw content string is routed here without parsing.
        UrlDistributorHelper.distribute(context, "lanrovan://miNotificationMessageClicked", mMessage);
        Log.info(TAG, "mMessage: " + mMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        UrlDistributorHelper.distribute(context, "lanrovan://miNotificationMessageArrived", mMessage);
        Log.info(TAG, "mMessage: " + mMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // First and second command arguments, or null when the list is missing or too short; with
        // a single argument, cmdArg2 is null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 marks success; a failed command changes nothing.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.info(TAG, "mRegId: " + mRegId);
                // An empty ID is not stored. A new ID becomes a channel 4 token, and savePushInfo
                // uploads only when it differs from the stored one.
                if (!TextUtils.isEmpty(mRegId)) {
                    DataRepository.getInstance().savePushInfo(PushInfoFactory.createChannelFour(mRegId));
                }
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Here a successful register only records the ID; storing and uploading happen in
        // onCommandResult.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }

    }

    /**
     * Reads title, description as content, url as action, an optional custom_content.newsId and
     * notification_basic_style. Missing keys give empty strings or style 0; for example,
     * {"title":"Hi"} yields title Hi with everything else empty.
     */
    private PushMessage parserMsg(String message) {
        try {
            JSONObject object = new JSONObject(message);

            String title = object.optString("title", "");
            String content = object.optString("description", "");
            String action = object.optString("url", "");
            int style = object.optInt("notification_basic_style", 0);

            String newsId = "";
            JSONObject customContent = object.optJSONObject("custom_content");
            if(customContent != null){
                newsId = customContent.optString("newsId", "");
            }

            PushMessage msg = new PushMessage(StrUtils.normalize(title)
                    , StrUtils.normalize(content)
                    , StrUtils.normalize(action)
                    , StrUtils.normalize(newsId)
                    , style);

            return msg;
        } catch (Exception e) {
            Log.info("PushErr", "parserMsg", e);
        }
        return null;
    }
}
