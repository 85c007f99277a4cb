/*
 * Event name strings, grouped as loading screen, initialisation, push, login and safebox token
 * decryption events. Each value is the lower-case form of its constant name.
 */
package com.lanrovan.socialsecurity.mode;

/**
 * 描述: Skyline 埋点事件名
 */
public interface SkylineConstant {

    /**
     * 显示加载页
     */
    String SHOW_LOADING_SCREEN = "show_loading_screen";

    /**
     * 加载页点击
     */
    String CLICK_LOADING_SCREEN = "click_loading_screen";

    /**
     * 加载页页面
     */
    String LOADING_SCREEN_PAGE = "loading_screen_page";

    /**
     * 加载页错误
     */
    String ERROR_LOADING_SCREEN = "error_loading_screen";


    /**
     * 社保盒子初始化
     */
    String SOCIAL_SECURITY_INIT = "social_security_init";

    /**
     * 推送到达
     */
    String CATCH_PUSH_ARRIVED = "catch_push_arrived";

    /**
     * 打开推送
     */
    String CATCH_PUSH_OPEN = "catch_push_open";

    /**
     * Holds the same text as EventKey.CLICK_LOGIN_ON_SLIDES_PAGE, just as the two push constants
     * above match EventKey's. Keep both interfaces in step when renaming a value.
     */
    String CLICK_LOGIN_ON_SLIDES_PAGE = "click_login_on_slides_page";

    /**
     * 网络异常
     */
    String SAFEBOX_NETWORK_ERROR = "safebox_network_error";

    /**
     * 解析TOKEN参数错误
     */
    String SAFEBOX_DECRYPT_PARAMS_ERROR = "safebox_decrypt_params_error";

    /**
     * 解析TOKEN失败
     */
    String SAFEBOX_DECRYPT_FAILED = "safebox_decrypt_failed";

    /**
     * 解析TOKEN成功
     */
    String SAFEBOX_DECRYPT_SUCCESSFUL = "safebox_decrypt_successful";
}
