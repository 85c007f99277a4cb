package com.lanrovan.socialsecurity.mode;

/**
 * 描述:
 * 意图 : 第三方授权必要使用的参数
 */
public interface MataDataConstant {

    /**
     * 新浪授权必要参数 SINA_KEY: SINA_KEY SINA_SECRET: SINA_SECRET
     */
    String SINA_KEY = "SINA_KEY";
    /**
     * These values are lookup names that equal their constant names, not the credentials
     * themselves.
     */
    String SINA_SECRET = "SINA_SECRET";

    /**
     * 微信授权必要参数 WECHAT_KEY: WECHAT_KEY WECHAT_SECRET: WECHAT_SECRET
     */
    String WECHAT_KEY = "WECHAT_KEY";
    String WECHAT_SECRET = "WECHAT_SECRET";

    /**
     * QQ授权必要参数 QQ_KEY: QQ_KEY QQ_SECRET: QQ_SECRET
     */
    String QQ_KEY = "QQ_KEY";
    String QQ_SECRET = "QQ_SECRET";

    /**
     * 友盟授权必要参数 UMENG_KEY: UMENG_KEY SKY_LINE_NAME: SKY_LINE_NAME
     */
    String UMENG_KEY = "UMENG_KEY";
    /**
     * SKY_LINE_NAME shares a heading with UMENG_KEY but is a separate lookup name.
     */
    String SKY_LINE_NAME = "SKY_LINE_NAME";

    /**
     * 小米推送账号信息 MI_PUSH_ID: MI_PUSH_ID MI_PUSH_KEY: MI_PUSH_KEY
     */
    String MI_PUSH_ID = "MI_PUSH_ID";
    String MI_PUSH_KEY = "MI_PUSH_KEY";

}
