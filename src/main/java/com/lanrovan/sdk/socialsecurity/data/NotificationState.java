package com.lanrovan.sdk.socialsecurity.data;

/**
 * 推送信息,pigeon使用
 */
public class NotificationState extends PigeonResult {
    /**
     * 是否支持自定义推送对话框
     */
    public boolean isSupportNotificationState;
}
