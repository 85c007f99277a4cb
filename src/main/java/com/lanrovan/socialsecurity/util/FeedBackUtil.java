/*
 * Asks the server for customer-service chat addresses for the saved location city, through
 * requestWithRetry. The v1 call stores two URLs in profile storage. The v2 call posts its chat URL
 * as a sticky EventBus event, so a subscriber that registers later still receives it.
 * fetchOnlineRobotUrls starts both calls, while postOnlineQuestionEvent starts only the v2 call.
 * Errors are ignored, so stored URLs and earlier events stay as they were.
 */
package com.lanrovan.socialsecurity.util;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrovan.android.socialsecurity.homepage.app.model.ShowOnlineQuestionEvent;
import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;
import com.lanrovan.socialsecurity.mode.module.FeedBackResult;
import com.lanrovan.socialsecurity.remote.RemoteClient;
import com.lanrovan.socialsecurity.remote.handle.ResponseHandle;

import org.greenrobot.eventbus.EventBus;

public class FeedBackUtil {
    /**
     * 获取在线客服地址
     */
    public static void fetchOnlineRobotUrls(){
        // An empty city sends city= with no value; otherwise the name is URL-encoded, so non-ASCII
        // names become percent-escaped UTF-8.
        String city = StorageUtils.getStringProfile("LocationMiddleCity", "");
        RemoteClient.requestWithRetry(HostConfig.getHostDJ() + "/dj/chat/v1/online-robot?city=" + (TextUtils.isEmpty(city)?"":Uri.encode(city)), FeedBackResult.class, new ResponseHandle<FeedBackResult>() {
            @Override
            public void onSuccess(FeedBackResult response) {
                if(response!=null){
                    // Each successful response overwrites both stored URLs together.
                    StorageUtils.saveStringProfile("feed_back_url", response.chatUrl);
                    StorageUtils.saveStringProfile("loan_feed_back_url", response.loanChatUrl);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
        // Runs straight after the v1 request is queued, so both requests are in flight together
        // and may finish in either order.
        postOnlineQuestionEvent();
    }

    /**
     * 获取在线客服地址并发送事件
     */
    public static void postOnlineQuestionEvent() {
        String city = StorageUtils.getStringProfile("LocationMiddleCity", "");
        RemoteClient.requestWithRetry(HostConfig.getHostDJ() + "/dj/chat/v2/online-robot?city=" + (TextUtils.isEmpty(city) ? "" : Uri.encode(city))
                                      , FeedBackResult.class, new ResponseHandle<FeedBackResult>() {
            @Override
            public void onSuccess(FeedBackResult response) {
                if (response != null) {
                    ShowOnlineQuestionEvent event = new ShowOnlineQuestionEvent(null);
                    event.url = response.chatUrl;
                    // EventBus keeps only the latest sticky event of each type, so this replaces
                    // any earlier sticky ShowOnlineQuestionEvent.
                    EventBus.getDefault().postSticky(event);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
    }
}
