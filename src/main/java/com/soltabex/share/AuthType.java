package com.soltabex.share;

/**
 * The platforms to share to and log in with. The share route names them by channel: 1 WeChat
 * friends, 2 WeChat moments, 3 Weibo, 4 QQ, 5 QQ zone.
 */
public enum AuthType {
    TYPE_WEIXIN(1, "微信好友"),
    TYPE_WEIXIN_CIRCLE(2, "朋友圈"),
    TYPE_SINA_WEIBO(3, "微博"),
    TYPE_QQ(4, "QQ"),
    TYPE_QQ_ZONE(5, "QQ空间");

    private final int channel;
    private final String title;

    AuthType(int channel, String title) {
        this.channel = channel;
        this.title = title;
    }

    public int getChannel() {
        return channel;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The type of a channel id, or null for an id outside 1 to 5.
     */
    public static AuthType fromChannel(int channel) {
        for (AuthType type : values()) {
            if (type.channel == channel) {
                return type;
            }
        }
        return null;
    }
}
