/*
 * Event name strings whose three values repeat those in SkylineConstant exactly.
 */
package com.lanrovan.socialsecurity.mode;

public interface EventKey {

    String CATCH_PUSH_OPEN = "catch_push_open";

    String CATCH_PUSH_ARRIVED = "catch_push_arrived";

    // 引导页点击登录
    String CLICK_LOGIN_ON_SLIDES_PAGE = "click_login_on_slides_page";

}
