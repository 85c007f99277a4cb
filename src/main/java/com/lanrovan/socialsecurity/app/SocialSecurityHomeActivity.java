/*
 * Hosts the tab bar and, on start, first shows either the slides dialog or a splash advert dialog,
 * falling back to the home dialogs. It also routes push and deep-link URLs arriving in its intent
 * to other screens. It subscribes to EventBus for the whole of its lifetime, so it is registered
 * in onCreate before any setup runs and unregistered in onDestroy. EventBus events drive the later
 * flow: splash completion opens the home dialogs, tab events reload the bar, and slides events
 * trigger login. The fields tabBar, slidesDialog and communityTipDialog are shared across these
 * handlers and are null-checked before use.
 */
package com.lanrovan.socialsecurity.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.android.usersdksocialsecurity.WacUserInfo;
import com.lanrovan.android.miragetank.MirageTankSDK;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.bridge.LoginRegisterManager;
import com.lanrovan.android.socialsecurity.bridge.utils.UrlDispatchEvent;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.homepage.app.model.CommunityTipEvent;
import com.lanrovan.android.socialsecurity.homepage.app.model.ShowOnlineQuestionEvent;
import com.lanrovan.android.socialsecurity.homepage.app.model.UpdateCardEvent;
import com.lanrovan.android.socialsecurity.homepage.app.utils.NeutronUtil;
import com.lanrovan.android.socialsecurity.homepage.app.view.dialog.HomeDialogManager;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.android.socialsecurity.homepage.data.util.JsonObjectBuilder;
import com.lanrovan.android.warehouse.TabBar;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.socialsecurity.R;
import com.lanrovan.socialsecurity.event.KeyBackEvent;
import com.lanrovan.socialsecurity.event.LoginEvent;
import com.lanrovan.socialsecurity.event.SlidesEvent;
import com.lanrovan.socialsecurity.event.SplashEvent;
import com.lanrovan.socialsecurity.event.TabEvent;
import com.lanrovan.socialsecurity.listener.OnHomeMirageTankListener;
import com.lanrovan.socialsecurity.mode.module.AdvPicture;
import com.lanrovan.socialsecurity.mode.module.PictureType;
import com.lanrovan.socialsecurity.util.AdvPictureUtil;
import com.lanrovan.socialsecurity.util.FeedBackUtil;
import com.lanrovan.socialsecurity.util.NetUtil;
import com.lanrovan.socialsecurity.util.SlidesUtil;
import com.lanrovan.socialsecurity.util.StorageUtils;
import com.lanrovan.socialsecurity.util.TabBarStyleUtil;
import com.lanrovan.socialsecurity.util.UtilActivate;
import com.lanrovan.socialsecurity.view.CommunityTipDialog;
import com.lanrovan.socialsecurity.view.SlidesFragmentDialog;
import com.lanrovan.socialsecurity.view.SplashFragmentDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialSecurityHomeActivity extends FragmentActivity {
    private static String TAG = SocialSecurityHomeActivity.class.getCanonicalName();
    private TabBar tabBar;
    private SlidesFragmentDialog slidesDialog;
    private SplashFragmentDialog splashDialog;
    private OnHomeMirageTankListener mirageTankListener;
    /**
     * Time of the last back press that only showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long lastBackPressTime;
    private CommunityTipDialog communityTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        registerEventBus();
        activateUtil();
        setupTabBar();
        showStartupDialog();
        setupMirageTank();
        initFeedBack();
        checkUid();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void showStartupDialog() {
        if (SlidesUtil.shouldShowSlides()) {
            showSlidesDialog();
        } else {
            showSplashDialog();
        }
    }

    private void showSlidesDialog() {
        slidesDialog = new SlidesFragmentDialog();
        slidesDialog.show(getSupportFragmentManager(), SlidesFragmentDialog.class.getSimpleName());
        // Shown slides or splash dialogs set this flag to true, and the fallback path sets it to
        // false.
        QualeDexSDKManager.getInstance().setLoggedIn(true);
    }

    private void showSplashDialog() {
        // The splash advert is shown only when the network is up, a cached picture exists and its
        // type is valid. Any exception is swallowed and falls through to the no-splash path.
        try {
            AdvPicture picture = AdvPictureUtil.loadCachedPicture();
            if (NetUtil.isNetworkAvailable() && picture != null && PictureType.isValid(picture.picType)) {
                QualeDexSDKManager.getInstance().setLoggedIn(true);
                Bundle bundle = new Bundle();
                bundle.putParcelable("EXTRA_PICTURE", picture);
                splashDialog = new SplashFragmentDialog();
                splashDialog.setArguments(bundle);
                splashDialog.show(getSupportFragmentManager(), SplashFragmentDialog.class.getSimpleName());
                // Home dialogs are deferred in this case: the SplashEvent handler opens them
                // later.
                return;
            }
        } catch (Exception e) {
        }

        QualeDexSDKManager.getInstance().setLoggedIn(false);
        showHomeDialogs();
    }

    private void setupTabBar() {
        tabBar = (TabBar) findViewById(R.id.tabBar);
        tabBar.init(TabBarStyleUtil.getInstance(this).getTabBarConfigJson(), getSupportFragmentManager());
        // The style fetch is posted with a delay rather than run inline, so it runs after the
        // initial tab configuration has been applied.
        postTabStyleUpdate();
        setupCommunityTip();
    }

    private void setupMirageTank() {
        mirageTankListener = new OnHomeMirageTankListener();
        MirageTankSDK.addMirageTankListener(mirageTankListener);
        // The request is made only while the stored pass flag is false (its default).
        if (!StorageUtils.getBoolean("MIRAGE_TANK_PASS_FLAG", false)) {
            MirageTankSDK.shouldRequestMirageTank();
        }
    }

    private void initFeedBack() {
        FeedBackUtil.fetchOnlineRobotUrls();
    }

    private void setupCommunityTip() {
        try {
            // The tip is skipped once the stored community_status flag is false. CommunityTipEvent
            // sets it to false, so after that the tip never reappears, even on tab reloads.
            boolean isTipStatusNeedShow = StorageUtils.getBoolean("community_status", true);
            if (!isTipStatusNeedShow) {
                return;
            }
            // The callback receives the x and y coordinates of the community tab, which are used
            // to anchor the tip dialog on the tab bar.
            NeutronUtil.queryTabIndex(this, "nt://social-security-home-page/communityPage", (x, y) -> {
                forwardCommunityTip(x, y);
            });
        } catch (Exception e) {
        }
    }

    private void forwardCommunityTip(int x, int y) {
        showCommunityTipAt(x, y);
    }

    private void showCommunityTipAt(int x, int y) {
        if (tabBar == null) {
            return;
        }
        // Posting to the tab bar delays the display until the view's queue runs, on the main
        // thread.
        tabBar.post(() -> showCommunityTipOnTabBar(x, y));
    }

    private void showCommunityTipOnTabBar(int x, int y) {
        showCommunityTipOn(tabBar, x,y);
    }

    private void showCommunityTipOn(View tabBar, int x,int y) {
        // Any earlier tip is dismissed first, so at most one tip dialog is referenced at a time.
        dismissCommunityTip();
        communityTipDialog = CommunityTipDialog.create(this)
                .showAtPosition(tabBar, x, y);
    }

    private void dismissCommunityTip() {
        if (communityTipDialog != null && communityTipDialog.isShowing()) {
            communityTipDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so later calls start
        // fresh.
        communityTipDialog = null;
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void activateUtil() {
        UtilActivate.activate();
    }

    private void checkUid() {
        // A logged-in user with uid 0 is reported together with the stored user info. Nothing else
        // changes.
        if (SDKManager.getInstance().getUserBridge().isLogin() && SDKManager.getInstance().getUserBridge().getUid() == 0) {
            WacUserInfo userInfo = UserManager.getInstance().getUserInfo();
            Skyline.track("ss_app_user_missing_uid", new JsonObjectBuilder()
                    .put("extra_config", userInfo.toString())
                    .build());
        }
    }

    private void handleIntent(Intent intent) {
        // With a null intent all values become empty strings and push tracking is skipped. A
        // missing PUSH_URL extra yields null and returns early, but an empty string is still
        // dispatched.
        String pushTitle = intent == null ? "" : intent.getStringExtra("PUSH_TITLE");
        String pushUrl = intent == null ? "" : intent.getStringExtra("PUSH_URL");
        String pushUUID = intent == null ? "" : intent.getStringExtra("PUSH_UUID");
        boolean isFromPush = intent != null && intent.getBooleanExtra("IS_FROM_SERVICE", false);
        // Open events are tracked only when IS_FROM_SERVICE is true. Deep links arrive with false,
        // so they are dispatched but not counted.
        if (isFromPush) {
            PointSDK.trackEvent("catch_push_open", pushUUID);
            JsonObjectBuilder builder = new JsonObjectBuilder();
            builder.put("ss_push_title", pushTitle);
            builder.put("ss_push_url", pushUrl);
            Skyline.track("catch_push_open", builder.build());
        }
        if (pushUrl == null) {
            return;
        }
        UrlDispatchEvent event = new UrlDispatchEvent(this, pushUrl, isFromPush);
        // A new activity starts only when the URL was processed and produced an intent.
        if (event.processUrl() && event.getIntent() != null) {
            startActivity(event.getIntent());
        }
    }

    private void postTabStyleUpdate() {
        if (tabBar != null) {
            // Runs 300 ms later on the tab bar's queue. Nothing runs if tabBar is null.
            tabBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TabBarStyleUtil.getInstance(SocialSecurityHomeActivity.this).fetchTabBarInfo(SocialSecurityHomeActivity.this);
                }
            }, 300);
        }
    }

    private void showHomeDialogs() {
        HomeDialogManager.getInstance().showDialog(this);
        HomeDialogManager.getInstance().requestDialogs();
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Exit requires two presses less than 1000 ms apart. Example: a press at 5000 stores 5000
        // and shows the toast; a press at 5600 gives 600 and exits; a press at 6200 instead gives
        // 1200, which shows the toast again and stores 6200.
        if (currentTime - lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = currentTime;
            Toaster toaster = new Toaster(this);
            toaster.show(R.string.double_click_to_exit);
        }
    }

    @Override
    protected void onDestroy() {
        // The sticky online-question event is removed so that a later instance of this activity
        // does not receive it on registration.
        ShowOnlineQuestionEvent showOnlineQuestionEvent = EventBus.getDefault().getStickyEvent(ShowOnlineQuestionEvent.class);
        if (showOnlineQuestionEvent != null) {
            EventBus.getDefault().removeStickyEvent(showOnlineQuestionEvent);
        }

        EventBus.getDefault().unregister(this);
        if (splashDialog != null) {
            // dismissAllowingStateLoss is used because the instance state may already have been
            // saved when destruction happens.
            splashDialog.dismissAllowingStateLoss();
            splashDialog = null;
        }
        if (slidesDialog != null) {
            slidesDialog.dismissAllowingStateLoss();
            slidesDialog = null;
        }

        dismissCommunityTip();
        // This removes the listener added in setupMirageTank, so the SDK no longer holds this
        // activity's listener.
        MirageTankSDK.removeMirageTankListener(mirageTankListener);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommunityTipEvent event) {
        StorageUtils.putBoolean("community_status", false);
        dismissCommunityTip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SplashEvent event) {
        showHomeDialogs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyBackEvent event) {
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabEvent event) {
        Log.d(TAG, event.getMessage());
        // The tab reload is scheduled only after the new tab configuration has been fetched.
        TabBarStyleUtil.getInstance(this).fetchTabBarConfig(this::scheduleTabReload);
    }

    private void scheduleTabReload() {
        if (tabBar != null) {
            // The bar is reloaded 800 ms later, provided tabBar exists at scheduling time.
            tabBar.postDelayed(SocialSecurityHomeActivity.this::reloadTabBar, 800);
        }
    }

    private void reloadTabBar() {
        // A delayed reload can arrive after the activity is gone, so it stops when the activity is
        // no longer active.
        if (!ActivityUtils.isActive(this)) {
            return;
        }

        if (tabBar != null) {
            tabBar.reload(TabBarStyleUtil.getInstance(SocialSecurityHomeActivity.this).getTabBarConfigJson());
        }
        // After a reload, the style is fetched again and the community tip is re-anchored, because
        // tab positions may have changed.
        postTabStyleUpdate();
        setupCommunityTip();

        Log.d(TAG, "Tab Config reload -----------");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SlidesEvent event) {
        // After the login flow reports done, the login state is checked. The slides are dismissed
        // one second later only if the user is logged in. On error nothing happens and the slides
        // stay open.
        LoginRegisterManager.login(this, new INeutronCallBack() {
            @Override
            public void onDone(String s) {
                // Here this::scheduleDismiss refers to the anonymous callback's own method, not
                // the activity.
                LoginRegisterManager.checkLogin(SocialSecurityHomeActivity.this, this::scheduleDismiss);
            }

            private void scheduleDismiss(boolean isLogin) {
                tabBar.postDelayed(() -> dismissSlides(isLogin), 1000);
            }

            private void dismissSlides(boolean isLogin) {
                dismissSlidesDialog(isLogin);
            }

            @Override
            public void onError(NeutronError neutronError) {
            }
        });
    }

    private void dismissSlidesDialog(boolean isLogin) {
        // A not-logged-in result leaves the slides dialog open and still referenced.
        if (slidesDialog != null && isLogin) {
            slidesDialog.dismissAllowingStateLoss();
            slidesDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // The login page opens only while this activity is active.
        if (!ActivityUtils.isActive(this)) {
            return;
        }

        NeutronUtil.openUrl(this, "nt://sdk-user/login?notLogout=1");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicFundUpdate(BaseEvent event) {
        if (event == null) {
            return;
        }

        if ("event_fund_account_change".equals(event.getName())) {
            EventBus.getDefault().post(new UpdateCardEvent("onPublicFundUpdate"));
            NeutronUtil.openUrl(this, "nt://social-security-gesture-password/setStatus?isValidateGesture=true");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateServiceUrl(com.lanrovan.android.socialsecurity.support.nativeutils.event.BaseEvent event) {
        if (event == null) {
            return;
        }

        if ("LocationMiddlePage".equals(event.getMessage())) {
            FeedBackUtil.fetchOnlineRobotUrls();
        }
    }
}
