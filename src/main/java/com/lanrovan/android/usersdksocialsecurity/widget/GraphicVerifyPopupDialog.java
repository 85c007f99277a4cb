/*
 * Shows a full-screen popup holding an image loaded from the network and an input capped at four
 * characters, and submits the typed text with the stored tips and phone number. onReceiveTips
 * stores both values, shows the popup and starts the image request; tapping the image or its
 * placeholder reloads it, and a failed submit clears the input, may take new tips from the error
 * and reloads the image. The constructor's listener hears onDismiss(true) after a successful
 * submit and onDismiss(false) on back or the cancel view. Once finish() sets the finish flag, the
 * popup is no longer shown and late submit responses are ignored.
 */
package com.lanrovan.android.usersdksocialsecurity.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.model.LrResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrBusinessError;
import com.lanrovan.android.usersdksocialsecurity.network.LrDefErrorListener;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

public class GraphicVerifyPopupDialog implements DialogInterface, View.OnClickListener {
    private Context mContext;

    private View content;
    private ImageView mImageView;
    private ImageView mLoading;
    private EditText mEditText;
    private PopupWindow mPopupWindow;
    private String mTips;
    private String mPhoneNumber;
    private static GraphicVerifyPopupDialog sDialog;
    private IPopWindowDismissListener mPopWindowDismissListener;
    /**
     * Set only by finish() and never reset; while true, showPopupWindow does nothing and both
     * submit callbacks return without acting.
     */
    private boolean finish = false;

    public GraphicVerifyPopupDialog(Context context, IPopWindowDismissListener listener) {
        this.mContext = context;
        mPopWindowDismissListener = listener;
        initView();

        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);

        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are passed through content.dispatchTouchEvent so they reach the child
                // views, and its result tells the popup whether the touch was consumed.
                return content.dispatchTouchEvent(event);
            }
        });

    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        content = inflater.inflate(R.layout.lr_image_verify_dialog, null);

        // Focusable, also in touch mode, so the content view receives the back key while the popup
        // is shown.
        content.setFocusable(true);
        content.setFocusableInTouchMode(true);

        content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean hasConsumed = false;
                // Back is handled for every key action, not only ACTION_DOWN; the listener hears
                // onDismiss(false) before the popup is dismissed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mPopWindowDismissListener != null) {
                        mPopWindowDismissListener.onDismiss(false);
                    }
                    dismiss();
                    hasConsumed = true;
                }

                return hasConsumed;
            }
        });

        // The cancel view gets its own listener, reporting an unsuccessful close before
        // dismissing.
        content.findViewById(R.id.lr_image_verify_cancel)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mPopWindowDismissListener != null) {
                            mPopWindowDismissListener.onDismiss(false);
                        }
                        dismiss();
                    }
                });

        // The placeholder shows the progress animation while loading and the failure drawable
        // after an error; it and mImageView both reload through onClick.
        mLoading = (ImageView) content.findViewById(R.id.lr_verify_image_defaut);
        mLoading.setOnClickListener(this);

        mImageView = (ImageView) content.findViewById(R.id.lr_verify_image);
        mEditText = (EditText) content.findViewById(R.id.lr_image_verify_text);
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = mEditText.getText().toString();
                //删掉 验证码长度超过4位
                if (!TextUtils.isEmpty(text) && text.length() > 4) {
                    // Input past four characters is cut back: typing a fifth into ABCD deletes
                    // from index 4 to the end, sets the text again and places the cursor after the
                    // fourth character; the setText call re-enters this watcher with four
                    // characters, which passes the check.
                    s.delete(4, text.length());
                    mEditText.setText(s);
                    mEditText.setSelection(4);
                }
            }
        });

        mImageView.setOnClickListener(this);
        content.findViewById(R.id.lr_image_verify_ok).setOnClickListener(this);

    }

    /**
     * 收到消息弹出图形验证框.
     */
    public void onReceiveTips(View parent, String tips, String phoneNumber) {
        // An empty tips or phone number returns without showing the popup or requesting an image.
        if (TextUtils.isEmpty(tips) || TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        mTips = tips;
        mPhoneNumber = phoneNumber;

        showPopupWindow(parent);


        Response.Listener<Bitmap> rightListener = new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                mLoading.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                mImageView.setImageBitmap(bitmap);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the placeholder stays visible with the failure drawable, so tapping
                // it reloads the image.
                mLoading.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
                mLoading.setBackgroundResource(R.drawable.lr_load_image_failed);
            }
        };


        // The image is requested with tips, the same value later sent to getVerCodeCube with the
        // typed code.
        LrRemoteClient.getImageCodes(tips, rightListener, errorListener);

        // Shows the progress animation and hides the image until one of the callbacks above swaps
        // them.
        mLoading.setVisibility(View.VISIBLE);
        mLoading.setBackgroundResource(R.drawable.lr_anim_progress);

        mImageView.setVisibility(View.GONE);
    }

    /**
     * 展示对话框
     */
    private void showPopupWindow(View parent) {
        // Shows only if not already showing and finish() has not been called, so a second
        // onReceiveTips reuses the open popup while still reloading the image.
        if (mPopupWindow != null && !mPopupWindow.isShowing() && !finish) {
            mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public void finish() {
        finish = true;
        cancel();
    }

    @Override
    public void cancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            // Clearing the input here means the next showing starts with an empty field.
            if (mEditText != null) {
                mEditText.setText("");
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lr_image_verify_ok) {
            String code = mEditText.getText().toString();
            // An empty input only shows a toast; nothing is sent.
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
            } else {

                Response.Listener<LrResponse> listener = new Response.Listener<LrResponse>() {
                    @Override
                    public void onResponse(LrResponse response) {
                        // Responses after finish() are ignored; otherwise the listener hears
                        // success before the popup closes.
                        if (!finish) {
                            LrApplication.toast(R.string.lr_validateCode_send_success);
                            if (mPopWindowDismissListener != null) {
                                mPopWindowDismissListener.onDismiss(true);
                            }
                            dismiss();
                        }
                    }
                };

                LrDefErrorListener errorListener = new LrDefErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        if (!finish) {
                            VolleyError error = wacError.getVolleyError();
                            if (error != null) {
                                // An LrBusinessError with non-empty tips replaces mTips, so the
                                // reload below and the next submit use the new value; any other
                                // error keeps the old one.
                                if (error instanceof LrBusinessError) {
                                    LrBusinessError err = (LrBusinessError) error;
                                    String tips = err.getTips();
                                    if (!TextUtils.isEmpty(tips)) {
                                        mTips = tips;
                                    }

                                }
                            }
                            // A failed submit clears the input, loads a fresh image for another
                            // try and then passes the error to toastError.
                            mEditText.setText("");
                            getImageCodes();
                            toastError(wacError);
                        }
                    }
                };

                // Sends the current mTips, the phone number from onReceiveTips and the typed code.
                LrRemoteClient.getVerCodeCube(
                        false,
                        mTips,
                        mPhoneNumber, code, listener, errorListener);
            }
        } else if (id == R.id.lr_image_verify_cancel) {
            if (mPopWindowDismissListener != null) {
                mPopWindowDismissListener.onDismiss(false);
            }
            cancel();
        } else if (id == R.id.lr_verify_image || id == R.id.lr_verify_image_defaut) {
            Response.Listener<Bitmap> rightListener = new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    mLoading.setVisibility(View.GONE);
                    mImageView.setVisibility(View.VISIBLE);
                    mImageView.setImageBitmap(bitmap);
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mLoading.setVisibility(View.VISIBLE);
                    mImageView.setVisibility(View.GONE);
                    mLoading.setBackgroundResource(R.drawable.lr_load_image_failed);
                }
            };


            LrRemoteClient.getImageCodes(mTips, rightListener, errorListener);

            mLoading.setVisibility(View.VISIBLE);
            mLoading.setBackgroundResource(R.drawable.lr_anim_progress);

            mImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads the image for the current mTips with the same loading, success and failure view
     * states as onReceiveTips; called after a failed submit.
     */
    private void getImageCodes() {

        Response.Listener<Bitmap> rightListener = new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                mLoading.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                mImageView.setImageBitmap(bitmap);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoading.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
                mLoading.setBackgroundResource(R.drawable.lr_load_image_failed);
            }
        };


        LrRemoteClient.getImageCodes(mTips, rightListener, errorListener);

        mLoading.setVisibility(View.VISIBLE);
        mLoading.setBackgroundResource(R.drawable.lr_anim_progress);

        mImageView.setVisibility(View.GONE);
    }

}
