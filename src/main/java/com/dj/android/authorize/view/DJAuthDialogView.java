/*
 * Dialog-style consent panel: it inflates a layout holding a DJAuthView, an authorize button and a
 * button label. A caller runs updateProtocol, which reads the protocol config from AuthManager and
 * fills the inner view, and uses its result to decide whether to show the panel.
 * setAuthorizeCallback must be called before the user taps authorize, because the tap records
 * consent only when a callback exists.
 */
package com.dj.android.authorize.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dj.android.authorize.DJAuthSDKManager;
import com.dj.android.authorize.R;
import com.dj.android.authorize.auth.AuthManager;
import com.dj.android.authorize.auth.AuthorizeCallback;
import com.dj.android.authorize.model.ProtocolConfig;
import com.dj.android.authorize.model.ProtocolSubject;
import com.lanrovan.android.neutron.utils.StringUtils;
import com.lanrovan.android.skyline.Skyline;

/**
 * description: 授权窗组件
 *
 */

public class DJAuthDialogView extends FrameLayout implements View.OnClickListener {

    private TextView textButton;
    private DJAuthView authView;

    public DJAuthDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DJAuthDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.dj_auth_dialog_view, this, true);
        // The parent panel also gets this view as its click listener, so its taps reach onClick,
        // which acts only on the authorize button's id.
        findViewById(R.id.ButtonAuthorize).setOnClickListener(this);
        findViewById(R.id.ParentPanel).setOnClickListener(this);
        authView = findViewById(R.id.DJAuthView);
        textButton = findViewById(R.id.TextButton);
    }

    private void setButtonText(String string) {
        textButton.setText(string);
    }

    /**
     * 更新协议展示数据
     */
    public boolean updateProtocol() {
        // Returns false and leaves the views untouched when no authorization is needed or when the
        // config or its subject is missing; true means the inner view was filled.
        if (!AuthManager.getInstance().needAuthorize()) {
            return false;
        }

        ProtocolConfig config = AuthManager.getInstance().getProtocolConfig();
        if (config == null || config.subject == null) {
            return false;
        }

        authView.setProtocolSubject(config.subject);

        ProtocolSubject subject = config.subject;
        // With an empty buttonText the label keeps the text from the layout.
        if (subject != null && !StringUtils.isEmpty(subject.buttonText)) {
            setButtonText(subject.buttonText);
        }
        return true;
    }

    private AuthorizeCallback callback;

    public void setAuthorizeCallback(AuthorizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ButtonAuthorize) {
            // Without a callback the tap is ignored entirely: no tracking, no authorized flag and
            // no SDK notification.
            if (callback != null) {
                // 埋点：点击同意授权
                Skyline.track("click_agree_authorizeWindow_on_investmentTab");
                // The flag is set and the SDK notified before the callback runs, so the callback
                // already sees the authorized state.
                AuthManager.getInstance().setAuthorized(true);
                DJAuthSDKManager.notifyAuthorized();
                callback.onAuthorized();
            }
        }
    }

}
