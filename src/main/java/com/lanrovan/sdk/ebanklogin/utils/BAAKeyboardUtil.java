/*
 * Drives a custom on-screen key panel for one EditText inside a given container and switches
 * between it and the system soft keyboard. inputMode picks the keyboard. Modes 0 and 1 use the
 * system keyboard with text or number input types, and mode 2 uses the panel. Keys from the panel
 * are written straight into the field's Editable at the cursor. The host Activity must forward the
 * field's touch and focus events to handleTouch and handleFocusChange, which show or hide the
 * right keyboard for the current mode.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sdkebanklogin.R;

import java.lang.reflect.Method;

/**
 * 自定义键盘类
 */
public class BAAKeyboardUtil {

    /**
     * Keyboard view found in the container by its id; its key layout comes from the symbols XML
     * set in the constructor.
     */
    private final KeyboardView keyboardView;
    private Activity activity;
    private Keyboard keyboard;
    private EditText editText;
    // 0、1: 系统键盘, 2: 自定义键盘
    private int inputMode = 2;
    private ViewGroup keyboardContainer;
    private int maxLength;

    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Only the selection start is used as the cursor, so with a range selected, text is
            // inserted before it rather than replacing it.
            Editable editable      = editText.getText();
            int      editIndex     = editText.getSelectionStart();
            // Delete removes the one character before the cursor and does nothing at position 0 or
            // on empty text.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {// 回退
                if (editable != null && editable.length() > 0 && editIndex > 0) {
                    editable.delete(editIndex - 1, editIndex);
                }
            } else {
                // Any other key code is taken as a character code, e.g. 49 inserts "1".
                editable.insert(editIndex, String.valueOf((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };


    /**
     * The container must hold views with ids kbIdentity and hide_keyboard_btn; the constructor
     * calls methods on both right away.
     */
    public BAAKeyboardUtil(Activity act, ViewGroup keyboardContainer, EditText edit) {
        this.keyboardContainer = keyboardContainer;
        keyboardView = (KeyboardView) keyboardContainer.findViewById(R.id.kbIdentity);
        keyboardContainer.findViewById(R.id.hide_keyboard_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardPanel();
            }
        });
        editText = edit;
        activity = act;
        this.keyboard = new Keyboard(activity, R.xml.baa_symbols);
        this.keyboardView.setKeyboard(keyboard);
        this.keyboardView.setEnabled(true);
        // Key previews are off, and the listener above receives every key press.
        this.keyboardView.setPreviewEnabled(false);
        this.keyboardView.setOnKeyboardActionListener(keyActionListener);
    }

    /**
     * Switching mode swaps the visible keyboard only when the field has focus. An unfocused field
     * just gets its new input type and waits for the next touch or focus event.
     */
    public void setInputMode(int mode) {
        this.inputMode = mode;
        if (1 == mode) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            if (editText.isFocused()) {
                // The system keyboard is shown before the panel is hidden, and this swap happens
                // only if the panel was open.
                if (isPanelVisible()) {
                    showSystemKeyboard();
                    hideKeyboardPanel();
                }
            }
        } else if (0 == mode) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            if (editText.isFocused()) {
                if (isPanelVisible()) {
                    showSystemKeyboard();
                    hideKeyboardPanel();
                }
            }
        } else if (2 == mode) {
            // On API 10 and older, TYPE_NULL alone keeps the soft keyboard away. Newer releases
            // keep the text input type and block the soft keyboard through the window's soft input
            // mode and a reflective setShowSoftInputOnFocus(false).
            if (Build.VERSION.SDK_INT <= 10) {
                editText.setInputType(InputType.TYPE_NULL);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                try {
                    Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
                    setShowSoftInputOnFocus.setAccessible(true);
                    setShowSoftInputOnFocus.invoke(editText, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (editText.isFocused()) {
                hideSystemKeyboard();
                showKeyboardPanel();
            }
        }
    }

    /**
     * 设置输入最大长度
     */
    public void setMaxLength(int maxLength) {
        if (editText != null) {
            // setFilters replaces every filter already on the field with this one length filter.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        this.maxLength = maxLength;
    }

    /**
     * 显示键盘面板
     */
    public void showKeyboardPanel() {
        if (isPanelVisible()) {
            return;
        }
        int visibility = keyboardContainer.getVisibility();
        // Only a hidden container is made visible and animated in; the check above already returns
        // when it is showing.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardContainer.setVisibility(View.VISIBLE);
            Animation animIn = AnimationUtils.loadAnimation(activity, R.anim.baa_keyboard_in_anim);
            keyboardContainer.startAnimation(animIn);
        }
    }

    /**
     * 隐藏键盘面板
     */
    public void hideKeyboardPanel() {
        if (!isPanelVisible()) {
            return;
        }
        if (keyboardContainer.getVisibility() == View.VISIBLE) {
            Animation outAnim = AnimationUtils.loadAnimation(activity, R.anim.baa_keyboard_out_anim);
            keyboardContainer.startAnimation(outAnim);
            // Set to INVISIBLE rather than GONE, so the container keeps its layout space after the
            // out animation.
            keyboardContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示系统键盘
     */
    public void showSystemKeyboard() {
        View inputView = activity.getCurrentFocus();
        if (inputView == null) {
            return;
        }
        InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts on whichever view holds focus in the Activity, which need not be the bound
        // EditText.
        inputmanger.showSoftInput(inputView, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏系统键盘
     */
    public void hideSystemKeyboard() {
        View inputView = activity.getCurrentFocus();
        if (inputView == null) {
            return;
        }
        InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    /**
     * 键盘面板是否显示
     */
    public boolean isPanelVisible() {
        return keyboardContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * 在对应的EditText所在的Activity里面注册OnTouchListener，转发点击事件
     */
    public void handleTouch(View v, MotionEvent event) {
        // Reacts only at ACTION_UP, so a tap opens the keyboard once, when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (inputMode == 2) {// 显示自定义键盘
                if (!isPanelVisible()) {
                    showKeyboardPanel();
                }
            } else {// 显示系统键盘
                showSystemKeyboard();
                hideKeyboardPanel();
            }
        }
    }

    /**
     * 处理焦点转发
     */
    public void handleFocusChange(View view, boolean hasFocus) {
        // Focus events matter only in panel mode; in the system modes nothing here changes on
        // focus.
        if (inputMode != 2) {
            return;
        }
        if (hasFocus) {
            hideSystemKeyboard();
        } else {
            if (isPanelVisible()) {
                hideKeyboardPanel();
            }
        }
    }
}
