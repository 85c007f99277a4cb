/*
 * Static overloads that build and show a CustomPopupDialog with a title, icon, message, up to two
 * buttons and an optional close button. The shorter overloads fill in defaults (the info icon, no
 * negative button, no close button), and the resource-ID variants resolve strings before
 * delegating. Every path ends in the eight-argument String version, which is the only one that
 * creates the dialog. Nothing is shown when the context is null.
 */
package com.lanrovan.android.usersdksocialsecurity.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.widget.CustomPopupDialog;

/**
 * 弹出对话框
 */
public class UtlPopupDialog {

    /**
     * 显示对话框
     *
     * @param context                 上下文
     * @param title                   标题
     * @param iconId                  图片ID
     * @param message                 消息
     * @param positiveButtonMsg       确定按钮提示字串
     * @param negativeButtonMsg       取消按钮提示字串
     * @param positiveButtonWithColor 按钮点击监听
     */
    public static void showAlertDialog(Context context, String title, int iconId,
                                       String message, String positiveButtonMsg, String negativeButtonMsg, DialogInterface.OnClickListener positiveButtonWithColor) {
        //加载自定义提示框
        showAlertDialog(context, title, iconId, message, positiveButtonMsg, negativeButtonMsg, positiveButtonWithColor, false);
    }

    /**
     * Single-button form: uses the info icon and passes null as the negative text, then goes
     * through the seven-argument overload, which adds no close button.
     */
    public static void showAlertDialog(Context context, String strTitle,
                                       String strContent, String strButton,
                                       DialogInterface.OnClickListener listener) {
        showAlertDialog(context, strTitle, R.drawable.lr_ic_dialog_info, strContent, strButton, null, listener);
    }

    /**
     * Resource-ID form with the info icon and no close button.
     */
    public static void showAlertDialog(Context context, int titleID, int contentID, int positiveButtonID, int negativeButtonID, DialogInterface.OnClickListener positiveButtonWithColor) {
        showAlertDialog(context, titleID, R.drawable.lr_ic_dialog_info, contentID, positiveButtonID, negativeButtonID, positiveButtonWithColor, false);
    }

    public static void showAlertDialog(Context context, int titleID, int iconID,
                                       int contentID, int positiveButtonID, int negativeButtonID, DialogInterface.OnClickListener positiveButtonWithColor, boolean isneedcolsebutton) {
        Resources resource = context.getResources();

        // IDs of zero or below become null instead of being looked up, so a caller passes 0 to
        // leave out a title, message or button, e.g. negativeButtonID 0 gives null negative text.
        showAlertDialog(context, titleID <= 0 ? null : resource.getString(titleID), iconID,
                contentID <= 0 ? null : resource.getString(contentID),
                positiveButtonID <= 0 ? null : resource.getString(positiveButtonID),
                negativeButtonID <= 0 ? null : resource.getString(negativeButtonID), positiveButtonWithColor,
                isneedcolsebutton);
    }

    /**
     * 显示对话框
     *
     * @param context                       上下文
     * @param title                         标题
     * @param iconId                        图片ID
     * @param message                       消息
     * @param positiveButtonMsg             确定按钮提示字串
     * @param negativeButtonMsg             取消按钮提示字串
     * @param positiveButtonWithColor       按钮点击监听
     * @param isneedcolsebutton             是否显示关闭按钮
     */
    public static void showAlertDialog(Context context, String title, int iconId,
                                       String message, String positiveButtonMsg, String negativeButtonMsg,
                                       DialogInterface.OnClickListener positiveButtonWithColor, boolean isneedcolsebutton) {

        // A null context makes the call do nothing.
        if (context != null) {
            // A new dialog is built on every call; all setters run before show().
            CustomPopupDialog builderColor = new CustomPopupDialog(context);
            builderColor.setTitle(title);
            builderColor.setIcon(iconId);
            builderColor.setMessage(message);
            builderColor.showCloseButton(isneedcolsebutton);
            builderColor.setPositiveButton(positiveButtonMsg, positiveButtonWithColor);
            // The negative button is registered with the same listener as the positive one.
            builderColor.setNegativeButton(negativeButtonMsg, positiveButtonWithColor);
            builderColor.show();
        }

    }
}
