/*
 * Hosts a fragment layout, shows an optional top bar driven by intent extras, and manages the
 * status bar colour. onCreate reads "KEY_FRAGMENT_TITLE" and "KEY_FRAGMENT_SHOW_BACK", inflates
 * getLayoutId() and reveals the bar only when either extra is set. setStatusBarColor is public so
 * fragments can choose a colour. If no colour has been applied by the time onResume runs, the bar
 * is painted black. White is handled specially: it first tries dark status-bar icons through
 * setLightStatusBar and, when that fails, falls back to a darkened white.
 */
package com.lanrovan.android.bbs.lib.profession.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.widget.BBSTopBar;

/**
 * Base Activity
 */
public class BBSBaseActivity extends AppCompatActivity {

    /**
     * Set only once a colour actually reaches the window, which happens on API 21 and above, so on
     * older devices onResume retries black on every resume.
     */
    private boolean statusBarColorApplied = false;

    /**
     * 子类可以重写这个方法来使用自己的layout布局
     *
     * @return 布局资源ID
     */
    protected int getLayoutId() {
        return R.layout.bbs_base_fragment_activity;
    }

    /**
     * 子类可以重写这个方法来使用自己layout布局中的id
     *
     * @return 布局中Fragment容器的ID
     */
    protected int getContainerId() {
        return R.id.fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!statusBarColorApplied)
            setStatusBarColor(Color.BLACK);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("KEY_FRAGMENT_TITLE");
        // Defaults to false, so the back arrow appears only when the extra is passed explicitly.
        Boolean showBack = getIntent().getBooleanExtra("KEY_FRAGMENT_SHOW_BACK", false);
        setContentView(getLayoutId());
        // A null or empty title together with no back flag leaves the bar hidden, as the layout
        // declares it.
        if (showBack || !TextUtils.isEmpty(title)) {
            BBSTopBar topBar = (BBSTopBar) findViewById(R.id.bbs_base_title_bar);
            topBar.setTitleText(title);
            topBar.setVisibility(View.VISIBLE);
            if (showBack) {
                topBar.getBackView().setOnClickListener(this::onBackClick);
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Scales each RGB channel by 0.6 and keeps alpha: white (255,255,255,255) becomes
     * (255,153,153,153), and the int cast truncates, so a channel of 100 gives 60.
     */
    public int darkenColor(int color) {
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.6f), (int) (Color.green(color) * 0.6f),
                (int) (Color.blue(color) * 0.6f));
    }

    public boolean setLightStatusBar(boolean dark) {
        // Devices of this brand are reported as unsupported without touching any flag.
        if ("Xiaomi".equalsIgnoreCase(Build.BRAND)) {
            return false;
        }
        boolean success = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            if (decor != null) {
                int flags = decor.getSystemUiVisibility();
                // true sets the light-status-bar flag, which gives dark icons, and false clears
                // it; all other visibility bits are kept.
                flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decor.setSystemUiVisibility(flags);
                success = true;
            }
        }
        return success;
    }

    public void setStatusBarColor(int color) {
        // When dark icons cannot be enabled, white is replaced by the grey (255,153,153,153) from
        // darkenColor.
        if (color == Color.WHITE) {
            if (!setLightStatusBar(true)) {
                color = darkenColor(Color.WHITE);
            }
        }

        // Below API 21 nothing changes and statusBarColorApplied stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw system bar backgrounds and the translucent status flag must be
            // off for setStatusBarColor to have a visible effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
            statusBarColorApplied = true;
        }
    }
}
