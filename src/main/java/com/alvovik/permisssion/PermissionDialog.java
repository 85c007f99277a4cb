/*
 * Dialog that tells the user the app needs permissions and shows the path to grant them in system
 * settings. Its button records a tracking event, dismisses the dialog and opens the app's
 * permission settings screen through AndPermission. The layout and button exist only after
 * onCreate runs on the first show, so setButtonColor calls made before that do nothing.
 */
package com.alvovik.permisssion;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.permission.R;
import com.yanzhenjie.permission.AndPermission;

/**
 * 权限设置对话框
 */

public class PermissionDialog extends Dialog {

    private final Context context;
    private TextView goSettingButton;

    public PermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initTexts and findViewById, because both look up views
        // inside it.
        setContentView(R.layout.permission_set_dialog);
        initTexts();
        goSettingButton = (TextView) findViewById(R.id.btn_goSetting);
        goSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Skyline.trackEvent("click_open_on_authorize_pop");
                // Dismissing before leaving for settings means the dialog is already gone when the
                // user returns.
                if (PermissionDialog.this.isShowing())
                    PermissionDialog.this.dismiss();

                AndPermission.with(PermissionDialog.this.getContext()).runtime().setting().start();
            }
        });
    }


    private void initTexts() {
        // Both texts are built from the app name at creation time, so the title reads "<app
        // name>需要下列权限才能使用".
        String appName = PermissionUtils.getAppName(context);//APP名称

        TextView title = (TextView) findViewById(R.id.tvTitle);
        String titleStr = appName + "需要下列权限才能使用";
        title.setText(titleStr);

        TextView tip = (TextView) findViewById(R.id.tvContent);
        String tipStr = "路径：设置 > 应用 > " + appName + " > 权限";
        tip.setText(tipStr);
    }


    /**
     * Takes one of the preset colours; it does nothing until the button has been created in
     * onCreate.
     */
    public void setButtonColor(Color color) {
        if (goSettingButton != null) {
            goSettingButton.setTextColor(context.getResources().getColor(color.getColorRes()));
        }
    }

    /**
     * Takes a raw colour resource id and follows the same rule: it has no effect before onCreate.
     */
    public void setButtonColor(@ColorRes int color) {
        if (goSettingButton != null) {
            goSettingButton.setTextColor(context.getResources().getColor(color));
        }
    }

}
