/*
 * Supplies the native tab bar with its configuration and wires tab selection to routes.
 * fetchTabBarConfig downloads a style from the server and caches it as JSON in StorageUtils under
 * tab_bar_config. getTabBarConfigJson later reads that cache, turning icon names into paths, or
 * falls back to the built-in style assembled by the createDefault methods. fetchTabBarInfo asks
 * the host for the current tab list through a Neutron route, and applyTabBarInfo then registers a
 * selection callback for each known tab and hides indicators. resetOutdatedTabConfig empties the
 * cache whenever the stored version marker is not 4.
 */
package com.lanrovan.socialsecurity.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.mine.SocialSecurityMineSDKManager;
import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.android.socialsecurity.homepage.data.util.JsonObjectBuilder;
import com.lanrovan.lib.djMonitor.DjMonitor;
import com.lanrovan.socialsecurity.mode.module.Indicator;
import com.lanrovan.socialsecurity.mode.module.Label;
import com.lanrovan.socialsecurity.mode.module.TabBarStyle;
import com.lanrovan.socialsecurity.mode.module.TabIndex;
import com.lanrovan.socialsecurity.mode.module.TabIndexConfig;
import com.lanrovan.socialsecurity.mode.module.TabOffset;
import com.lanrovan.socialsecurity.mode.module.TabStyle;
import com.lanrovan.socialsecurity.mode.module.Title;
import com.lanrovan.socialsecurity.remote.RemoteClient;
import com.lanrovan.socialsecurity.remote.handle.RequestHandler;
import com.lanrovan.socialsecurity.remote.handle.ResponseHandle;

import java.util.HashMap;
import java.util.Map;

public class TabBarStyleUtil {

    public final static String TAG = TabBarStyleUtil.class.getCanonicalName();
    private Context context;
    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static TabBarStyleUtil instance;
    /**
     * Handle of the latest config request; fetchTabBarConfig reads it to keep at most one request
     * in flight.
     */
    private RequestHandler requestHandler;

    /**
     * Called only after a downloaded config that differs from the cached one has been stored.
     */
    public interface OnTabConfigSuccessListener {
        void onSuccess();
    }

    /**
     * Keeps the application context rather than the caller's, so the long-lived instance holds no
     * Activity; the context argument of later calls is ignored.
     */
    public static TabBarStyleUtil getInstance(Context context) {
        if (instance == null) {
            instance = new TabBarStyleUtil(context.getApplicationContext());
        }
        return instance;
    }

    private TabBarStyleUtil(Context context) {
        this.context = context;
    }

    /**
     * 清除Tab配置缓存的方法
     */
    public static void resetOutdatedTabConfig() {
        // Example: a stored marker of 3 empties tab_bar_config and writes 4, so the next
        // getTabBarConfigJson returns the built-in style until a new download is cached.
        int tabVersionCode = StorageUtils.getInt("tab_version_code");
        if (tabVersionCode != 4) {
            StorageUtils.putString("tab_bar_config", "");
            StorageUtils.putInt("tab_version_code", 4);
        }
    }

    /**
     * Nothing is requested for an inactive activity, because the result would be applied to that
     * same activity.
     */
    public void fetchTabBarInfo(final Activity activity) {
        if (!ActivityUtils.isActive(activity)) {
            return;
        }
        NeutronProviders.from(activity).start("nt://sdk-warehouse/get-tab-bar-info", activity, new INeutronCallBack() {
            @Override
            public void onDone(String uri) {
                Log.d(TAG, "NEUTRON_FETCH_TAB_INFO: " + uri);
                // The string passed to onDone is the tab list as JSON, which applyTabBarInfo
                // parses.
                applyTabBarInfo(activity, uri);
            }

            @Override
            public void onError(NeutronError neutronError) {
                // Failures are only logged; no callback is registered and no indicator is hidden.
                Log.d(TAG, "NEUTRON_FETCH_TAB_ERROR: " + neutronError.getMessage());
            }
        });
    }

    /**
     * Parses the tab list and handles each tab in order. A malformed payload, or any exception
     * from a single tab, ends the loop, so later tabs are left untouched.
     */
    private void applyTabBarInfo(Activity activity, String uri) {
        try {
            TabIndexConfig tabIndexConfig = new Gson().fromJson(uri, TabIndexConfig.class);
            if (tabIndexConfig == null || tabIndexConfig.info == null || tabIndexConfig.info.size() == 0) {
                return;
            }

            // Lookups use the normalized form of each tab's route as the key.
            Map<String, String> neutronMap = buildTabNeutronMap();

            for (TabIndex tabInfo : tabIndexConfig.info) {
                String neutron = UriUtil.normalize(tabInfo.neutron);
                String callbackUri = neutronMap.get(neutron);
                // The index arrives as a string; a non-numeric value throws and is swallowed by
                // the catch below.
                int index = Integer.parseInt(tabInfo.index);
                // A route with no known selection callback only has its indicator hidden.
                if (TextUtils.isEmpty(callbackUri)) {
                    hideIndicator(activity, index);

                } else {
                    TabCallBack.registerSelectedCallback(activity, index, callbackUri);
                    // Tab 0 gets a second registration with the home selection route, in addition
                    // to the route from the map.
                    if (index == 0) {
                        TabCallBack.registerSelectedCallback(activity, index, "nt://a-social-security/select_home_tab");
                    }

                    // This compares the raw route, not the normalized one. Only the mine tab keeps
                    // its indicator and passes its index string to the mine SDK. Every other
                    // mapped tab has its indicator hidden.
                    if ("nt://social-security-mine/index".equals(tabInfo.neutron)) {
                        SocialSecurityMineSDKManager.getInstance().setTag(tabInfo.index);
                    } else {
                        hideIndicator(activity, index);
                    }
                }
            }
        } catch (Exception e) {
            // malformed tab info is ignored
        }
    }

    /**
     * A call made while an earlier request is still pending is dropped, and its listener is never
     * called.
     */
    public void fetchTabBarConfig(final OnTabConfigSuccessListener listener) {
        //没有请求或者请求已结束

        if (requestHandler == null || requestHandler.isDone()) {
            String url = HostConfig.getHostTesla() + "/api/service/fetchNativeTabConfig";

            requestHandler = RemoteClient.requestWithHeaders(url, TabBarStyle.class, new ResponseHandle<TabBarStyle>() {
                @Override
                public void onSuccess(TabBarStyle tabBarStyle) {

                    if (tabBarStyle == null) {
                        return;
                    }
                    // Invalid routes are only reported; the style is still cached as received.
                    checkNeutronLinks(tabBarStyle);

                    String json = new Gson().toJson(tabBarStyle);
                    String local = StorageUtils.getString("tab_bar_config");

                    // An unchanged config returns here without notifying the listener. This keeps
                    // callers from rebuilding the tab bar for identical data.
                    if (!TextUtils.isEmpty(local) && local.equals(json)) {
                        return;
                    }

                    StorageUtils.putString("tab_bar_config", json);

                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Log.d(TAG, "onFailure: " + msg);
                }
            });
        }
    }

    /**
     * Checks both the page route and the callback route of each tab against NeutronManage, and
     * sends one monitoring report for each invalid route. Report codes 8001 and 8002 separate page
     * failures from callback failures.
     */
    private void checkNeutronLinks(TabBarStyle tabBarStyle) {

        for (TabStyle tabStyle : tabBarStyle.getTabs()) {

            String neutronUri = tabStyle.getNeutron();
            String callbackUri = tabStyle.getCallback();

            if (!NeutronManage.getInstance().isValid(neutronUri)) {
                DjMonitor.report(
                        "TabConfig",
                        "SS_TabConfig_page_neutron_fail",
                        "8001",
                        "Tab 配置页面统跳无效",
                        new JsonObjectBuilder()
                                .put("neutron", neutronUri)
                                .put("tab", tabStyle.toString())
                                .build()
                );

            }

            if (!NeutronManage.getInstance().isValid(callbackUri)) {
                DjMonitor.report(
                        "TabConfig",
                        "SS_TabConfig_callback_neutron_fail",
                        "8002",
                        "Tab 配置回调统跳无效",
                        new JsonObjectBuilder()
                                .put("neutron", callbackUri)
                                .put("tab", tabStyle.toString())
                                .build()
                );
            }

        }
    }

    /**
     * Returns the tab bar style as JSON for the host. The cached JSON stays as it was received,
     * and image names are converted to local icon paths on each read, so the stored copy is never
     * rewritten.
     */
    public String getTabBarConfigJson() {
        TabBarStyle tabBarStyle;
        String config = StorageUtils.getString("tab_bar_config");

        if (!TextUtils.isEmpty(config)) {
            tabBarStyle = new Gson().fromJson(config, TabBarStyle.class);
            // The default route is overwritten on cached styles too, so it is always the built-in
            // fallback page, whatever the server sent.
            tabBarStyle.setDefaultNeutron("nt://a-social-security/neutron_default_page");

            TabStyle[] tabs = tabBarStyle.getTabs();
            if (tabs != null && tabs.length > 0) {
                // A failure while resolving icons stops the remaining tabs from being converted,
                // but the style is still returned.
                try {
                    for (TabStyle tabStyle : tabs) {
                        String imagePath = tabStyle.getImagePath();
                        String selectedImagePath = tabStyle.getSelectedImagePath();

                        String iconPath = IconsUtil.getIconPath(context, imagePath);
                        String selectedIconPath = IconsUtil.getIconPath(context, selectedImagePath);

                        tabStyle.setImagePath(iconPath);
                        tabStyle.setSelectedImagePath(selectedIconPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            //没有本地缓存时，使用写死的本地配置
            tabBarStyle = createDefaultStyle();
        }

        String json = new Gson().toJson(tabBarStyle);
        Log.d(TAG, "Tab Config: " + json);
        return json;
    }

    /**
     * Built-in style used when nothing is cached. Colors are eight-digit hex strings with no
     * leading #.
     */
    public TabBarStyle createDefaultStyle() {
        TabBarStyle tabBarStyle = new TabBarStyle();
        tabBarStyle.setIndicator(createDefaultIndicator());
        tabBarStyle.setTabOffset(createTabOffset(0, 0));
        tabBarStyle.setTitle(createDefaultTitle());
        tabBarStyle.setTabs(createDefaultTabs());
        tabBarStyle.setPaddingBetween(4);
        tabBarStyle.setSeparatorColor("FFE4E4E4");
        tabBarStyle.setBackgroundColor("FFFFFFFF");
        tabBarStyle.setDefaultNeutron("nt://a-social-security/neutron_default_page");
        return tabBarStyle;
    }

    public Indicator createDefaultIndicator() {
        Indicator indicator = new Indicator();
        indicator.setLabel(createDefaultLabel());
        // The indicator offset is 8 on x and -15 on y, against zero for the tab offset.
        indicator.setOffset(createTabOffset(8, -15));
        indicator.setWidth(8);
        indicator.setColor("FFFF5E5B");

        return indicator;
    }

    public Label createDefaultLabel() {
        Label label = new Label();
        label.setColor("FFFFFFFF");
        label.setFontSize(10);
        label.setFontFamily("");

        return label;
    }

    public TabOffset createTabOffset(int x, int y) {
        TabOffset tabOffset = new TabOffset();
        tabOffset.setX(x);
        tabOffset.setY(y);

        return tabOffset;
    }

    public Title createDefaultTitle() {
        Title title = new Title();
        title.setFontSize(12);
        title.setFontFamily("");
        title.setSelectedColor("FF0197FF");
        title.setColor("FF929292");

        return title;
    }

    /**
     * Each tab is stored at the slot given by its own index, so indexes must be distinct and in
     * 0..2. Unlike cached styles, the icon paths here are resolved at creation time.
     */
    public TabStyle[] createDefaultTabs() {

        TabStyle[] tabs = new TabStyle[3];

        TabStyle tabNumOne = new TabStyle();
        tabNumOne.setIndex(0);
        tabNumOne.setNeutron("nt://social-security-home-page/homePageTab");
        tabNumOne.setTitle("首页");
        tabNumOne.setImagePath(IconsUtil.getIconPath(context, "ico_tabbar_home_n"));
        tabNumOne.setSelectedImagePath(IconsUtil.getIconPath(context, "ico_tabbar_home_d"));

        TabStyle tabNumTwo = new TabStyle();
        tabNumTwo.setIndex(1);
        tabNumTwo.setNeutron("nt://social-security-home-page/communityPage");
        tabNumTwo.setTitle("聊社保");
        tabNumTwo.setImagePath(IconsUtil.getIconPath(context, "ico_tabbar_bbs_n"));
        tabNumTwo.setSelectedImagePath(IconsUtil.getIconPath(context, "ico_tabbar_bbs_d"));

        TabStyle tabNumThree = new TabStyle();
        tabNumThree.setIndex(2);
        tabNumThree.setNeutron("nt://social-security-mine/index");
        tabNumThree.setTitle("我的");
        tabNumThree.setImagePath(IconsUtil.getIconPath(context, "ico_tabbar_mine_n"));
        tabNumThree.setSelectedImagePath(IconsUtil.getIconPath(context, "ico_tabbar_mine_d"));

        tabs[tabNumOne.getIndex()] = tabNumOne;
        tabs[tabNumTwo.getIndex()] = tabNumTwo;
        tabs[tabNumThree.getIndex()] = tabNumThree;

        return tabs;
    }

    /**
     * Maps each tab page route to the route called when that tab is selected. Both finance routes
     * share one selection callback.
     */
    public Map<String, String> buildTabNeutronMap() {
        Map<String, String> map = new HashMap<>();
        map.put("nt://social-security-home-page/homePageTab", "nt://social-security-home-page/didSelectHomeTab");
        map.put("nt://social-security-home-page/communityPage", "nt://social-security-home-page/didSelectCommunityTab");
        map.put("nt://a-social-security/getOfaFragment", "nt://social-security-bridge/loanPage_tab_select");
        map.put("nt://social-security-bridge/finance", "nt://social-security-bridge/finance_new_user_tab_select");
        map.put("nt://social-security-bridge/finance_new_user", "nt://social-security-bridge/finance_new_user_tab_select");
        map.put("nt://social-security-mine/index", "nt://social-security-mine/select_mine_tab");
        return map;
    }

    public void hideIndicator(Activity activity, int index) {
        // Fire-and-forget with no callback; for example, index 2 starts the route with index=2 as
        // its query.
        NeutronProviders.from(activity).start("nt://sdk-warehouse/hide-indicator?index=" + index, activity, (INeutronCallBack) null);
    }

}
