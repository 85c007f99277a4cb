/*
 * Builds a full-screen PopupWindow dialog from an inflated layout and offers a
 * DialogInterface-style setter API. The setters only store title, message, icon, button texts and
 * listeners in fields; show() copies them onto the layout's views, routes clicks back to this
 * object and centers the popup over the Activity's decor view. Clicks are told apart in onClick by
 * the Integer tag each view carries, and the back key is handled by a key listener on the root
 * view that follows mOnKeyListener and mCancelable.
 */
package com.lanrovan.android.usersdksocialsecurity.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrovan.android.usersdksocialsecurity.R;

public class CustomPopupDialog implements DialogInterface, View.OnClickListener {

    /**
     * Tag for the close icon; 1000 keeps it apart from DialogInterface.BUTTON_POSITIVE (-1) and
     * BUTTON_NEGATIVE (-2), which tag the two buttons, so onClick can tell all three apart.
     */
    public final static int DIALOGCANCEL = 1000;
    private CharSequence mPositiveButtonText;
    private CharSequence mNegativeButtonText;
    private DialogInterface.OnClickListener mPositiveButtonListener;
    private DialogInterface.OnClickListener mNegativeButtonListener;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private int mIconId;
    private PopupWindow mPopupWindow;
    private Context mContext;
    private ViewGroup mMessageView;
    private ViewGroup mExpansionView;
    private OnKeyListener mOnKeyListener;
    private OnCancelListener mOnCancelListener;
    /**
     * True by default, and only read by the back-key handling when no mOnKeyListener is set.
     */
    private boolean mCancelable = true;
    private boolean mIsShowCloseButton;


    public CustomPopupDialog(Context context) {
        // A null context returns before anything is inflated, leaving mContext, both view groups
        // and mPopupWindow null.
        if (context == null) {
            return;
        }
        this.mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View rootView = layoutInflater.inflate(R.layout.lr_custom_dialog, null);
        // Kept so setExpansionView and setMessageView can swap in children later; those setters
        // skip a null container.
        mExpansionView = (ViewGroup) rootView.findViewById(R.id.expansionView);
        mMessageView = (ViewGroup) rootView.findViewById(R.id.contentView);

        // The root view must be focusable, also in touch mode, to receive key events such as back
        // while the focusable popup is shown.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Keys are consumed by default when the dialog is not cancelable
                boolean handle = true;
                // A custom key listener takes over entirely: its result is returned and the
                // cancelable back handling is skipped.
                if (mOnKeyListener != null) {
                    handle = mOnKeyListener.onKey(CustomPopupDialog.this, keyCode, event);
                } else if (mCancelable) {
                    // Only ACTION_DOWN of the back key cancels; every other event, including the
                    // back key's ACTION_UP, returns false while the dialog is cancelable.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        Log.e("test", "dialog key back");
                        // The cancel listener runs before dismiss(), and only on this path;
                        // cancel() does not call it.
                        if (CustomPopupDialog.this.mOnCancelListener != null) {
                            mOnCancelListener.onCancel(CustomPopupDialog.this);
                        }
                        dismiss();
                    } else {
                        handle = false;
                    }
                }
                return handle;
            }
        });
        mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setAnimationStyle(R.style.Lr_dialogWindowAnim);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch is first given to rootView.onTouchEvent, and its return value tells
                // the popup whether the touch was consumed.
                return rootView.onTouchEvent(event);
            }
        });
    }

    public void setTitle(int titleId) {
        mTitle = mContext.getText(titleId);
    }


    public void setTitle(CharSequence text) {
        mTitle = text;
    }


    public void setMessage(int messageId) {
        mMessage = mContext.getText(messageId);
    }


    public void setMessage(CharSequence message) {
        mMessage = message;
    }

    public void setIcon(int iconId) {
        mIconId = iconId;
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        mPositiveButtonText = mContext.getText(textId);
        mPositiveButtonListener = listener;
    }


    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mPositiveButtonText = text;
        mPositiveButtonListener = listener;
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        mNegativeButtonText = mContext.getText(textId);
        mNegativeButtonListener = listener;
    }


    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mNegativeButtonText = text;
        mNegativeButtonListener = listener;
    }

    public void setExpansionView(View view) {
        if (mExpansionView != null) {
            mExpansionView.removeAllViews();
            mExpansionView.addView(view);
        }
    }

    public void setMessageView(View view) {
        if (mMessageView != null) {
            mMessageView.removeAllViews();
            mMessageView.addView(view);
        }
    }

    public void setOnKeyListener(OnKeyListener onKeyListener) {
        this.mOnKeyListener = onKeyListener;
    }

    public void setCancelable(boolean flag) {
        this.mCancelable = flag;
    }

    public void showCloseButton(boolean isShow) {
        this.mIsShowCloseButton = isShow;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.mOnCancelListener = listener;
    }

    /**
     * Applies the stored fields to the views, so the setters must be called before it; values set
     * afterwards are not applied by this call.
     */
    public void show() {
        View rootView = mPopupWindow.getContentView();

        TextView titleView = (TextView) rootView.findViewById(R.id.title);
        if (titleView != null)
            titleView.setText(mTitle);

        TextView contentView = (TextView) rootView.findViewById(R.id.content);
        if (contentView != null && mMessage != null && mMessage.length() >= 0)
            contentView.setText(mMessage);

        View iconView = rootView.findViewById(R.id.icon);
        // mIconId starts at 0, so no background is set unless setIcon received a positive resource
        // id.
        if (iconView != null && mIconId > 0)
            iconView.setBackgroundResource(mIconId);

        View cancelView = rootView.findViewById(R.id.ivCancel);
        if (mIsShowCloseButton) {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setTag(DIALOGCANCEL);
            cancelView.setOnClickListener(this);
        } else {
            cancelView.setVisibility(View.GONE);
        }
        TextView okButton = (TextView) rootView.findViewById(R.id.btnOk);
        if (okButton != null) {
            okButton.setTag(DialogInterface.BUTTON_POSITIVE);
            // A null or empty text hides the button; its tag is still set, but no click listener
            // is attached.
            if (mPositiveButtonText != null && mPositiveButtonText.length() > 0) {
                okButton.setText(mPositiveButtonText);
                okButton.setOnClickListener(this);
            } else {
                okButton.setVisibility(View.GONE);
            }
        }

        TextView cancelButton = (TextView) rootView.findViewById(R.id.btnBack);
        if (cancelButton != null) {
            cancelButton.setTag(DialogInterface.BUTTON_NEGATIVE);
            if (mNegativeButtonText != null && mNegativeButtonText.length() > 0) {
                cancelButton.setText(mNegativeButtonText);
                cancelButton.setOnClickListener(this);
            } else {
                cancelButton.setVisibility(View.GONE);
            }
        }

        showPopupWindow();
    }

    private void showPopupWindow() {
        // Requires mContext to be an Activity because of the cast; the popup is not shown when the
        // decor view does not exist yet or the Activity is finishing.
        View parent = ((Activity) mContext).getWindow().peekDecorView();
        if (parent == null || ((Activity) mContext).isFinishing()) {
            return;
        }
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        // Each view wired in show() carries an Integer tag, so this yields -1 for positive, -2 for
        // negative or 1000 for the close icon.
        int tag = (Integer) v.getTag();
        switch (tag) {
            case BUTTON_POSITIVE:
                if (mPositiveButtonListener != null) {
                    // The listener runs before dismiss() and receives this dialog with the tag as
                    // its which value.
                    mPositiveButtonListener.onClick(CustomPopupDialog.this, tag);
                }
                dismiss();
                break;
            case BUTTON_NEGATIVE:
                if (mNegativeButtonListener != null) {
                    mNegativeButtonListener.onClick(CustomPopupDialog.this, tag);
                }
                dismiss();
                break;
            // The close icon dismisses without calling any listener.
            case DIALOGCANCEL:
                dismiss();
            default:
                break;
        }
    }

    @Override
    public void cancel() {
        // Same as dismiss(); no cancel listener is notified here.
        dismiss();
    }


    @Override
    public void dismiss() {
        // Checked because a null context leaves mPopupWindow unset.
        if (this.mPopupWindow != null)
            this.mPopupWindow.dismiss();
    }
}
