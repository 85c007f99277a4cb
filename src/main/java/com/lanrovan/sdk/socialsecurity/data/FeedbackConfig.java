/*
 * Public fields that identify a user to customer service or feedback.
 */
package com.lanrovan.sdk.socialsecurity.data;

/**
 * 客服/反馈 用户标识信息体
 */
public class FeedbackConfig {

    public String userId;
    public String deviceId;
    public String password;//传入随意密码
}
