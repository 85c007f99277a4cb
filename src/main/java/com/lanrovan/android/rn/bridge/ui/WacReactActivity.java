/*
 * Hosts one React Native module in an activity and forwards its lifecycle to
 * ReactActivityLifeCycleMonitor. The module name comes from the rn_module extra, or from saved
 * state after recreation. It must be known before onCreate swaps the parent's private delegate for
 * a WacReactActivityDelegate by reflection. Status bar, splash and delegate are all set up before
 * super.onCreate, so the parent starts with them in place. Each forwarded callback runs after the
 * matching super call, except touch events, which go to the monitor first.
 */
package com.lanrovan.android.rn.bridge.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.facebook.react.WacReactFragmentActivity;
import com.lanrovan.android.auth.IAuthOnAuthCallBack;
import com.lanrovan.android.reduxpigeon.PageEvent;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.callback.ActivityLifecycleCallback;
import com.lanrovan.android.rn.bridge.monitor.ReactActivityLifeCycleMonitor;
import com.lanrovan.android.rn.bridge.ui.delegate.WacReactActivityDelegate;
import com.lanrovan.lib.common.assist.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

public final class WacReactActivity extends WacReactFragmentActivity implements IAuthOnAuthCallBack {

    private String mContainerId;
    private String mModuleName;
    private WacReactActivityDelegate mDelegate;

    /**
     * 创建module
     *
     * @param context
     * @param moduleName
     * @return
     */
    public static Intent create(Context context, String moduleName) {
        // Builds the launch intent without a page; the caller adds rn_page, as RNRegisterCallback
        // does.
        Intent intent = new Intent(context, WacReactActivity.class);
        intent.putExtra("rn_module", moduleName);
        return intent;
    }

    /**
     * 创建module同时，打开RN页面
     *
     * @param context
     * @param moduleName
     * @param page
     * @return
     */
    public static Intent create(Context context, String moduleName, String page) {
        Intent intent = new Intent(context, WacReactActivity.class);
        intent.putExtra("rn_module", moduleName);
        intent.putExtra("rn_page", page);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state wins over the intent, so a recreated activity keeps the module that
        // onSaveInstanceState wrote.
        if (savedInstanceState != null){
            mModuleName = savedInstanceState.getString("module");
        }else{
            mModuleName = getIntent().getStringExtra("rn_module");
        }

        initStatusBar();
        showSplash();
        // This must follow the module name read, since the new delegate captures mModuleName, and
        // precede super.onCreate so the parent uses it.
        injectDelegate();
        super.onCreate(savedInstanceState);
        ReactActivityLifeCycleMonitor.getInstance().onCreate(this, savedInstanceState);
    }

    /**
     *
     * 获取用于事件隔离的containerId
     * 每个activity|fragment 都有一个containerId,用于事件通信
     * @return
     */
    public String getContainerId(){
        synchronized (this) {
            // Lazily creates a random UUID under the activity lock. It stays fixed for this
            // instance but is not saved, so a recreated activity gets a new id.
            if (TextUtils.isEmpty(mContainerId)) {
                mContainerId = UUID.randomUUID().toString();
            }
        }

        return mContainerId;
    }

    /**
     * 显示splash页面
     */
    private void showSplash() {
        // Only the first activity after app start shows the splash; clearing the flag keeps later
        // activities from showing it.
        if (ActivityLifecycleCallback.isAppStart() && ReactBridgeSDK.getReactConfiguration().getSplash() != null) {
            SplashScreen.show(this, ReactBridgeSDK.getReactConfiguration().getSplash().fullScreen);
            ActivityLifecycleCallback.setAppStart(false);
        }
    }

    /**
     * 替换父类的代理对象
     */
    private void injectDelegate() {
        try {
            // Overwrites the parent's private mDelegate field; any failure is logged and
            // swallowed, and onCreate carries on.
            Field field = WacReactFragmentActivity.class.getDeclaredField("mDelegate");
            field.setAccessible(true);
            mDelegate = createReactActivityDelegate();
            field.set(this, mDelegate);
        } catch (Exception e) {
            Log.e("WacReactActivity", "inject delegate failed", e);
        }
    }

    @Override
    protected WacReactActivityDelegate createReactActivityDelegate() {
        return new WacReactActivityDelegate(this, mModuleName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("module", mModuleName);

    }

    @Override
    public String getMainComponentName() {
        return mModuleName;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ReactActivityLifeCycleMonitor.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReactActivityLifeCycleMonitor.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ReactActivityLifeCycleMonitor.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The injected delegate gets its own stop call after the framework stop and before the
        // monitor is told.
        mDelegate.onStop();
        ReactActivityLifeCycleMonitor.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        // Exceptions from the parent's teardown are swallowed, so the monitor still receives
        // onDestroy.
        try {
            super.onDestroy();
        } catch (Exception e) {

        }
        ReactActivityLifeCycleMonitor.getInstance().onDestroy(this);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The monitor may consume the event; returning true then skips normal dispatch to the
        // views.
        if (ReactActivityLifeCycleMonitor.getInstance().dispatchTouchEvent(this, ev)) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ReactActivityLifeCycleMonitor.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * 修改状态栏颜色
     */
    private void initStatusBar() {
        // The status bar color is applied only if the configured value is not -1, and only
        // on Lollipop and later, where setStatusBarColor exists.
        if (ReactBridgeSDK.getReactConfiguration().getStatusBarColor() != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ReactBridgeSDK.getReactConfiguration().getStatusBarColor());

        }

        // On devices that report a smart bar, the action bar is split to the bottom when the
        // screen is narrow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (hasSmartBar()) {
                getWindow().setUiOptions(ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW);
            }
        }
    }

    public boolean hasSmartBar() {
        try {
            // Calls a static hasSmartBar on Build by reflection; if the lookup or call throws,
            // only the device name "mx2" counts as having one.
            Method hasSmartBar = Class.forName("android.os.Build").getMethod(
                    "hasSmartBar");
            return ((Boolean) hasSmartBar.invoke(null)).booleanValue();
        } catch (Exception e) {
            if (Build.DEVICE.equals("mx2"))
                return true;

            if (Build.DEVICE.equals("mx") || (Build.DEVICE.equals("m9")))
                return false;

        }
        return false;
    }

    @Override
    public void onAuth() {
        // Tells the RN side about an auth callback by sending an onAuth page event from this
        // activity.
        PageEvent pageEvent = new PageEvent();
        pageEvent.send(this, "onAuth", "");
    }
}
