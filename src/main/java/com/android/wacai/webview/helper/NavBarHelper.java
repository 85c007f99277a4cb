/*
 * Offers one-call shortcuts over a NavBar for a given web view context. Each method except
 * isShow() builds a new NavBarOption, sets only the fields for its change and passes it to
 * NavBar.apply with the stored context. No option is kept between calls, so each call carries a
 * single change. isShow() simply asks the NavBar.
 */
package com.android.wacai.webview.helper;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.android.wacai.webview.NavBar;
import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.lanrovan.lib.common.sdk.SDKManager;

import rx.functions.Action1;

/**
 * 快速调用 导航菜单的一些方法
 */
public class NavBarHelper {

    private NavBar mNavBar;
    private WacWebViewContext mWacWebViewContext;

    /**
     * Both references are kept for the helper's lifetime; every call goes to this NavBar with this
     * context.
     */
    public NavBarHelper(NavBar navBar, WacWebViewContext wacWebViewContext) {
        this.mNavBar = navBar;
        this.mWacWebViewContext = wacWebViewContext;
    }

    /** 显示导航菜单. */
    public void showNavBar() {
        NavBarOption option = new NavBarOption();
        option.visible = true;
        mNavBar.apply(mWacWebViewContext, option);
    }

    /**
     * 导航菜单是否可见.
     *
     * @return true可见 false 隐藏.
     */
    public boolean isShow() {
        return mNavBar.isShow();
    }

    /** 隐藏导航菜单 */
    public void hideNavBar() {
        NavBarOption option = new NavBarOption();
        // Leaves visibleAnim at the NavBarOption default.
        option.visible = false;
        mNavBar.apply(mWacWebViewContext, option);
    }

    /**
     * @param anim 是否带动画.
     */
    public void hideNavBar(boolean anim) {
        // Unlike hideNavBar(), this also sets visibleAnim, so the caller chooses whether hiding is
        // animated.
        NavBarOption option = new NavBarOption();
        option.visible = false;
        option.visibleAnim = anim;
        mNavBar.apply(mWacWebViewContext, option);
    }

    /**
     * 主题设置.
     *
     * @param style style
     */
    public void setTheme(NavBarOption.Style style) {
        NavBarOption option = new NavBarOption();
        option.style = style;
        mNavBar.apply(mWacWebViewContext, option);
    }

    /** 显示"关闭"按钮 */
    public void showCloseButton() {
        // The close button is sent as a new ActionBtn with only visible set.
        NavBarOption option = new NavBarOption();
        NavBarOption.ActionBtn btn = new NavBarOption.ActionBtn();
        btn.visible = true;
        option.closeButton = btn;
        mNavBar.apply(mWacWebViewContext, option);
    }

    /**
     * 设置标题.
     *
     * @param title title
     */
    public void setTitle(String title) {
        NavBarOption option = new NavBarOption();
        option.title = title;
        mNavBar.apply(mWacWebViewContext, option);
    }

    /**
     * 设置标题.
     *
     * @param title title
     */
    public void setTitle(@StringRes int title) {
        NavBarOption option = new NavBarOption();
        // The resource is resolved through the SDK's global context, so SDKManager must already
        // hold one.
        option.title = SDKManager.getInstance().getContext().getString(title);
        mNavBar.apply(mWacWebViewContext, option);
    }

    /**
     * 显示自定义文字按钮
     *
     * @param text 按钮的文字
     * @param clickCallback 按钮点击时回调的方法
     */
    public void addCustomButton(String text, Action1<View> clickCallback) {
        // Sends an array holding only this button; the icon variants below do the same but set
        // iconUrl or iconResId instead of text.
        NavBarOption.MenuBtn btn = new NavBarOption.MenuBtn();
        btn.text = text;
        btn.clickAction = clickCallback;
        NavBarOption option = new NavBarOption();
        option.customButtons = new NavBarOption.MenuBtn[]{btn};
        mNavBar.apply(mWacWebViewContext, option);
    }

    /**
     * 显示图片按钮.
     *
     * @param imageUrl 图片的url
     * @param clickCallback 按钮点击时回调的方法
     */
    public void addIconButton(String imageUrl, Action1<View> clickCallback) {
        NavBarOption.MenuBtn btn = new NavBarOption.MenuBtn();
        btn.iconUrl = imageUrl;
        btn.clickAction = clickCallback;
        NavBarOption option = new NavBarOption();
        option.customButtons = new NavBarOption.MenuBtn[]{btn};
        mNavBar.apply(mWacWebViewContext, option);
    }

    /**
     * 显示图片按钮.
     *
     * @param iconResId 图片的res id
     * @param clickCallback 按钮点击时回调的方法
     */
    public void addIconButton(@DrawableRes int iconResId, Action1<View> clickCallback) {
        NavBarOption.MenuBtn btn = new NavBarOption.MenuBtn();
        btn.iconResId = iconResId;
        btn.clickAction = clickCallback;
        NavBarOption option = new NavBarOption();
        option.customButtons = new NavBarOption.MenuBtn[]{btn};
        mNavBar.apply(mWacWebViewContext, option);
    }

    /** 去除所有自定义按钮. */
    public void removeCustomButtons() {
        NavBarOption option = new NavBarOption();
        // An empty array is sent here, while the other methods either leave customButtons unset or
        // fill it with one button.
        option.customButtons = new NavBarOption.MenuBtn[0];
        mNavBar.apply(mWacWebViewContext, option);
    }


    /**
     * 设置导航栏前景色
     *
     * @param color 颜色值
     */
    public void setForeGroundColor(int color) {
        NavBarOption option = new NavBarOption();
        // The color int is passed on as received, with no conversion.
        option.foregroundColor = color;
        mNavBar.apply(mWacWebViewContext, option);
    }
}
