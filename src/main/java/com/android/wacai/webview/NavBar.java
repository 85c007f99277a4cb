/*
 * Contract for a navigation bar driven by a web view page: titles, immersive effect, close
 * behaviour, reset, applying a NavBarOption, and exposing a helper and the current option.
 * DUMMY_NAV_BAR is a ready-made implementation that ignores every setter. Callers can use it where
 * no real bar exists and still get a helper and an option object.
 */
package com.android.wacai.webview;

import com.android.wacai.webview.helper.NavBarHelper;

import rx.functions.Func0;

/**
 * 导航栏
 *
 */
public interface NavBar {

    /**
     * DUMMY_NAV_BAR is a single shared constant, so its helper and option object are shared by
     * every user.
     */
    NavBar DUMMY_NAV_BAR = new NavBar() {

        private NavBarHelper mNavBarHelper;

        @Override
        public NavBarHelper getHelper() {
            // The helper is created lazily on the first call and reused afterwards. It is built
            // with this dummy bar and null as the second argument.
            if (mNavBarHelper == null) {
                mNavBarHelper = new NavBarHelper(this, null);
            }
            return mNavBarHelper;
        }

        @Override
        public void setWebViewContext(WacWebViewContext wacWebViewContext) {
            // do nothing
        }

        @Override
        public void setMaintainTitle(String maintainTitle) {
            // do nothing
        }

        @Override
        public void setTitle(CharSequence title) {
            // do nothing
        }

        @Override
        public void disableImmersiveEffect() {
            // do nothing
        }

        @Override
        public void customCloseAction(Func0<Boolean> customCloseAction) {
            // do nothing
        }

        @Override
        public void reset() {
            // do nothing
        }

        // apply ignores the given option, so getOption does not reflect applied settings.
        @Override
        public void apply(WacWebViewContext webViewContext, NavBarOption option) {

        }

        @Override
        public boolean isShow() {
            // Reports the bar as shown even though nothing is drawn.
            return true;
        }

        // The returned option only changes when a caller mutates it directly.
        NavBarOption option = new NavBarOption();
        @Override
        public NavBarOption getOption() {
            return option;
        }
    };

    void setWebViewContext(WacWebViewContext wacWebViewContext);

    /**
     * 设置手动模式的标题
     */
    void setMaintainTitle(String maintainTitle);

    /**
     * 设置标题
     */
    void setTitle(CharSequence title);

    /**
     * 关闭头部沉浸效果
     */
    void disableImmersiveEffect();

    /**
     * 自定义关闭按钮行为
     */
    void customCloseAction(Func0<Boolean> customCloseAction);

    /**
     * reset nav bar option
     */
     void reset();

    /**
     * 应用配置
     */
    void apply(WacWebViewContext webViewContext, NavBarOption option);

    NavBarHelper getHelper();

    NavBarOption getOption();

    boolean isShow();
}
