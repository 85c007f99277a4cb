package com.lanrovan.android.pushsdk.data;

/**
 * A pushed message: its title, text, the URL it opens, its id and how the notification alerts
 * (notifyType, the payload's notification_basic_style).
 */
public class PushMessage {

    private final String title;
    private final String content;
    private final String url;
    private final String uuid;
    private final int notifyType;

    public PushMessage(String title, String content, String url, String uuid, int notifyType) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.uuid = uuid;
        this.notifyType = notifyType;
    }

    /** The title, shown as the notification's summary line. */
    public String getSummary() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public int getNotifyType() {
        return notifyType;
    }
}
