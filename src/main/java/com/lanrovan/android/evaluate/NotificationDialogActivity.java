/*
 * Activity shown as a centered, full-width dialog after feedback is sent while notifications are
 * off. The open button launches notification settings and sets opened. When the user comes back,
 * onResume finishes the activity and shows the receipt toast. The close button shows the same
 * toast and finishes at once.
 */
package com.lanrovan.android.evaluate;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ssfeedbacksdk.R;
import com.lanrovan.android.skyline.Skyline;

public class NotificationDialogActivity extends Activity {
    private ImageView closeButton;
    private TextView openButton;
    /**
     * Set only by the open button; onResume reads it to detect the return from the settings
     * screen.
     */
    private boolean opened = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ss_notification_dialog);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        openButton = (TextView) findViewById(R.id.tv_open);
        opened = false;
        adjustWindowLayout();
        bindListeners();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showToast(NotificationDialogActivity.this, "我们已收到你的反馈");
                finish();
            }
        });
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opened = true;
                Skyline.track("click_open_notice_on_rate_window");
                Util.openNotificationSettings(NotificationDialogActivity.this.getApplicationContext());
            }
        });
    }

    private void adjustWindowLayout() {
        // Centers the window and makes it full width, as EvaluateDialog does.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, when opened is still false, so the activity
        // finishes only after the user returns from settings.
        if (opened) {
            finish();
            Util.showToast(this, "我们已收到你的反馈");
        }
    }

    @Override
    public void finish() {
        super.finish();
        //去掉这个窗口的进入退出动画效果
        overridePendingTransition(0, 0);
    }
}
