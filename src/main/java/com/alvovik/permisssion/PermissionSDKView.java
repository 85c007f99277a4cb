/*
 * View that asks the user for permissions, showing the app icon and name. Its continue button has
 * PermissionSDKManager request every permission in PermissionConfig.PERMISSIONS. Both constructors
 * build everything at once, record a page visit, and tint the button and the rounded-corner view
 * from PermissionSDKManager's theme. The Color enum is used when it is set; otherwise the colour
 * resource id is used.
 */
package com.alvovik.permisssion;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.permission.R;
import com.alvovik.PermissionSDKManager;

/**
 * 请求权限内容提示
 */

public class PermissionSDKView extends FrameLayout {

    private final Context context;
    private TextView continueButton;
    private View radiusView;

    public PermissionSDKView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PermissionSDKView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        Skyline.trackPage( "authorize_page", "授权页", null);
        // Inflating with a null root discards the layout root's own layout params, so addView
        // gives it FrameLayout's default ones.
        View v = LayoutInflater.from(context).inflate(R.layout.activity_permission_sdk, null);
        addView(v);

        // The lookups work only because the inflated layout was added as a child on the line
        // before.
        ImageView icon = (ImageView) findViewById(R.id.im_icon);//图标
        icon.setImageDrawable(PermissionUtils.getAppIcon(getContext()));

        TextView tip = (TextView) findViewById(R.id.tip);//提示文字
        String appName = PermissionUtils.getAppName(context);//APP名称
        tip.setText(appName + "需要下列权限才可使用");


        radiusView = findViewById(R.id.radius);//圆角
        continueButton = (TextView) findViewById(R.id.btn_goOn);//继续

        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Skyline.trackEvent("click_continue_on_authorize_page");
                PermissionSDKManager.requestPermissions(context, PermissionConfig.PERMISSIONS);
            }
        });


        // A theme colour set as an enum takes priority over a resource id set the other way.
        if (PermissionSDKManager.getThemeColor() != null) {
            setTheme(PermissionSDKManager.getThemeColor());
        } else {
            setTheme(PermissionSDKManager.getThemeResId());
        }

    }


    /**
     * A null colour leaves both backgrounds unchanged. Both backgrounds are cast to
     * GradientDrawable, so the layout must give them shape drawables or the cast throws.
     */
    @SuppressWarnings("deprecation")
    public void setTheme(Color color) {
        if (color != null) {
            GradientDrawable background = (GradientDrawable) continueButton.getBackground();
            background.setColor(getResources().getColor(color.getColorRes()));

            GradientDrawable backgroundRadius = (GradientDrawable) radiusView.getBackground();
            backgroundRadius.setColor(getResources().getColor(color.getColorRes()));
        }
    }


    @SuppressWarnings("deprecation")
    public void setTheme(@ColorRes int color) {
        // A value of 0 means no theme, since 0 is never a valid resource id. Any other value tints
        // both backgrounds the same way the enum overload does.
        if (color != 0) {
            GradientDrawable background = (GradientDrawable) continueButton.getBackground();
            background.setColor(getResources().getColor(color));

            GradientDrawable backgroundRadius = (GradientDrawable) radiusView.getBackground();
            backgroundRadius.setColor(getResources().getColor(color));
        }
    }
}
