/*
 * Two-button dialog whose static factories fill in the texts and wire the buttons to a Promise.
 * The constructor inflates the layout and caches the views that the private chained setters write
 * to, so it must run before any setter. Negative runs onCancel and then dismisses. Positive runs
 * onRelogin but never dismisses, so the caller closes the dialog once re-login succeeds.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class GesturePasswordDialog extends Dialog {

    private TextView titleView;
    private TextView contentView;
    private TextView negativeButton;
    private TextView positiveButton;
    private View separator;

    public GesturePasswordDialog(Context context) {
        // The style and the layout are applied together, and the view lookups below depend on that
        // layout.
        super(context, R.style.ss_gesture_dialog);
        setContentView(R.layout.ss_gesture_dialog);
        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);
        negativeButton = (TextView) findViewById(R.id.negativeButton);
        positiveButton = (TextView) findViewById(R.id.positiveButton);
        separator = findViewById(R.id.sep);
    }

    private GesturePasswordDialog setMessage(String content) {
        contentView.setText(content);
        return this;
    }

    private GesturePasswordDialog setNegativeText(String content) {
        negativeButton.setText(content);
        return this;
    }

    private GesturePasswordDialog setPositiveText(String content) {
        positiveButton.setText(content);
        return this;
    }

    private GesturePasswordDialog setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
        return this;
    }

    private GesturePasswordDialog setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
        return this;
    }

    /**
     * The separator goes with the negative button, so a lone positive button has no divider beside
     * it.
     */
    private GesturePasswordDialog hideNegativeButton() {
        negativeButton.setVisibility(View.GONE);
        separator.setVisibility(View.GONE);
        return this;
    }

    /**
     * Used at the error limit. setCancelable(false) blocks back and outside taps, so only a button
     * can act. When canRetry is false the cancel button is removed, which leaves re-login as the
     * only way out.
     */
    protected static GesturePasswordDialog showDialogWithRetry(Activity activity, final Promise promise, boolean canRetry) {
        final GesturePasswordDialog dialog = new GesturePasswordDialog(activity);
        dialog.setMessage("超过错误次数，请重新登录");
        dialog.setNegativeText("取消");
        dialog.setPositiveText("重新登录");
        dialog.setCancelable(false);
        if (!canRetry) {
            dialog.hideNegativeButton();
        }
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null promise is allowed, and the button then only dismisses.
                if (promise != null) {
                    promise.onCancel();
                }
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promise != null) {
                    promise.onRelogin();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Used from the forgot-password link. This dialog stays cancelable, so dismissing it by back
     * or an outside tap calls no Promise method.
     */
    protected static GesturePasswordDialog showDialog(Activity activity, final Promise promise) {
        final GesturePasswordDialog dialog = new GesturePasswordDialog(activity);
        dialog.setMessage("为了你的账户安全，请重新登录");
        dialog.setNegativeText("取消");
        dialog.setPositiveText("重新登录");
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promise != null) {
                    promise.onCancel();
                }
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promise != null) {
                    promise.onRelogin();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Callbacks from the dialog's two buttons, implemented by the activity.
     */
    protected interface Promise {
        void onRelogin();

        void onCancel();
    }
}
