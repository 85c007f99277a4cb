package com.lanrovan.socialsecurity.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;
import com.lanrovan.socialsecurity.R;
import com.lanrovan.socialsecurity.mode.module.PermissionState;
import com.lanrovan.socialsecurity.util.PermissionCheckUtil;

import java.util.ArrayList;

public class PermissionAlertDialog extends DialogFragment implements View.OnClickListener {

    public static String permissionListKey = "KEY_PERMISSION_LIST";

    /**
     * 权限列表
     */
    private ArrayList<PermissionState> permissionStates;

    private LinearLayout contentLayout;

    private TextView titleView;

    private TextView contentView;

    private TextView leftButton;

    private TextView rightButton;

    private PermissionState currentState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment's current theme and only sets the normal style.
        setStyle(DialogFragment.STYLE_NORMAL, getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_permission, container, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentLayout = (LinearLayout) view.findViewById(R.id.LayoutContent);
        titleView = (TextView) view.findViewById(R.id.TextTitle);
        contentView = (TextView) view.findViewById(R.id.TextContent);
        leftButton = (TextView) view.findViewById(R.id.TextLeftButton);
        rightButton = (TextView) view.findViewById(R.id.TextRightButton);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        //获取传递过来的权限列表
        Bundle params = getArguments();
        if (params != null) {
            // The list holds only the states that were unshown when the dialog was built. onClick
            // later stores this list in place of the whole saved key.
            permissionStates = params.getParcelableArrayList(permissionListKey);
        }

        Pair<String, String> pair = buildTitleContentPair();
        // An empty or absent list clears the flag and closes the dialog at once. The state-loss
        // variant avoids the exception if state is already saved.
        if (pair == null) {
            StorageUtils.saveBooleanProfile(PermissionCheckUtil.permissionFlagKey, false);
            dismissAllowingStateLoss();
        } else {
            titleView.setText(pair.first);
            contentView.setText(pair.second);
        }

    }

    private void refreshContentView() {
        Pair<String, String> pair = buildTitleContentPair();
        if (pair == null) {
            StorageUtils.saveBooleanProfile(PermissionCheckUtil.permissionFlagKey, false);
            dismissAllowingStateLoss();
        } else {
            // The content area is replaced with a freshly inflated layout. titleView and
            // contentView are then rebound to the new views, so later setText calls reach what is
            // on screen.
            contentLayout.removeAllViewsInLayout();
            View permissionContent = LayoutInflater.from(getContext()).inflate(R.layout.dj_view_permission_content, null, false);
            titleView = (TextView) permissionContent.findViewById(R.id.TextTitle);
            contentView = (TextView) permissionContent.findViewById(R.id.TextContent);
            contentLayout.addView(permissionContent);
            contentLayout.requestLayout();
            titleView.setText(pair.first);
            contentView.setText(pair.second);
        }
    }

    /**
     * 构建弹框文案
     */
    private Pair<String, String> buildTitleContentPair() {
        // This assignment also sets the state that the next onClick will mark as shown.
        currentState = findNextUnalertedState();
        if (currentState == null) {
            return null;
        } else {
            // The title is a resource format string filled with the permission name.
            String title = getResources().getString(R.string.dj_permission_title, currentState.permission);
            String contentText = currentState.content;
            return new Pair<String, String>(title, contentText);
        }
    }

    /**
     * 获取下一个没显示过的权限
     */
    private PermissionState findNextUnalertedState() {
        if (permissionStates == null || permissionStates.size() == 0) {
            return null;
        } else {
            // Returns the first unshown state in list order, skipping nulls; each click moves to
            // the next one.
            for (PermissionState permissionState : permissionStates) {
                if (permissionState != null && !permissionState.hasAlert) {
                    return permissionState;
                }
            }
            return null;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Cancelling is disabled on both the dialog and the fragment, so back and outside touches
        // do nothing. Only a button press advances the dialog.
        dialog.setCancelable(false);
        // The window feature has to be requested before content is set, which DialogFragment does
        // after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Both buttons take the same path. The current state is marked shown, the whole list is
        // saved, and the next page is displayed, or the dialog closes.
        if (currentState != null) {
            currentState.hasAlert = true;
        }
        String json = new Gson().toJson(permissionStates);
        StorageUtils.saveStringProfile(PermissionCheckUtil.permissionsKey, json);
        refreshContentView();
    }

}
