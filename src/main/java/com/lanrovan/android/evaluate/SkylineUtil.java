/*
 * Sends Skyline tracking events and appends "_on_fc_mine_page" to the id when the channel is fc;
 * for example, click_submit_on_rate_window becomes click_submit_on_rate_window_on_fc_mine_page.
 */
package com.lanrovan.android.evaluate;

import com.lanrovan.android.skyline.Skyline;

import org.json.JSONObject;

public class SkylineUtil {

    public static void reportEvent(String eventId) {
        if (FeedbackSdkManager.getInstance().getChannel().equals("fc")) {
            Skyline.track(eventId + "_on_fc_mine_page");
        } else {
            Skyline.track(eventId);
        }
    }

    public static void reportEventWithData(String eventId, JSONObject datas) {
        // Same naming rule as reportEvent, with the JSON data attached.
        if (FeedbackSdkManager.getInstance().getChannel().equals("fc")) {
            Skyline.trackWithData(eventId + "_on_fc_mine_page", datas);
        } else {
            Skyline.trackWithData(eventId, datas);
        }
    }
}
