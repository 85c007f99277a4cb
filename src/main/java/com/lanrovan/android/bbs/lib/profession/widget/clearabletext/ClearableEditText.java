/*
 * Adds a tappable clear icon to an AppCompatEditText. The view installs itself as its own touch
 * listener, focus listener and text-change listener, and shows the icon in the left or right
 * compound-drawable slot only while it has focus and holds text. applyIconLayout resolves the icon
 * from the clearDrawable attribute, else from the drawable already in that slot, else from a
 * system drawable; setClearIconVisible then swaps it in and out through the superclass setter. A
 * release inside the icon area clears the text and notifies Listener, and listeners set by callers
 * are stored and called after the view's own handling.
 */
package com.lanrovan.android.bbs.lib.profession.widget.clearabletext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lanrovan.android.bbs.R;

/**
 * 可清除的EditText
 * 可以通过xml的clearDrawable属性设置清除图标，如不设置则使用图标位置上的compound图标，再没有则使用系统默认图标
 */
public class ClearableEditText extends AppCompatEditText implements View.OnFocusChangeListener, View.OnTouchListener, TextWatcherAdapter.TextWatcherListener {
    /**
     * Names the compound slot that holds the clear icon; if setIconLocation passes null, no icon
     * is shown and taps are not tested.
     */
    private Location iconLocation = Location.RIGHT;
    private Listener listener;
    private Drawable iconDrawable;
    /**
     * Caller listeners are kept here because the view stays registered as its own touch and focus
     * listener and forwards to these afterwards.
     */
    private View.OnTouchListener touchListener;
    private View.OnFocusChangeListener focusChangeListener;

    /**
     * -1 means the drawable's intrinsic size; any other value is a square of that many pixels,
     * taken from cet_drawableSize.
     */
    private int iconSize = -1;

    public ClearableEditText(final Context context) {
        super(context);
        loadAttributes(null);
    }

    public ClearableEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public ClearableEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Sets the location of the icon.
     *
     * @param location new icon location
     */
    public void setIconLocation(Location location) {
        this.iconLocation = location;
        applyIconLayout();
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        touchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener f) {
        focusChangeListener = f;
    }

    /**
     * A caller's change to the compound drawables reapplies the icon layout; setClearIconVisible
     * calls the superclass setter directly so that showing or hiding the icon does not re-run it.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        applyIconLayout();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getDisplayedDrawable() != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The hit area spans the icon plus the padding on its side, using the intrinsic width.
            // Example: for RIGHT, a width of 300, paddingRight of 20 and a 24 px icon give x from
            // 256 to 300.
            int left = (iconLocation == Location.LEFT) ? 0 : (getWidth() - getPaddingRight() - iconDrawable.getIntrinsicWidth());
            int right = (iconLocation == Location.LEFT) ? getPaddingLeft() + iconDrawable.getIntrinsicWidth() : getWidth();
            boolean tappedX = x >= left && x <= right && y >= 0 && y <= (getBottom() - getTop());

            if (tappedX) {
                // Only the release clears the text; the resulting text change hides the icon
                // through onTextChanged.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");

                    if (listener != null) {
                        listener.onIconClicked();
                    }
                }
                // Every event inside the icon area is consumed, so neither the caller's touch
                // listener nor normal text handling sees it.
                return true;
            }
        }

        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        } else {
            return false;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else {
            setClearIconVisible(false);
        }

        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void onTextChanged(EditText view, String editable) {
        // While unfocused, text changes never show the icon, matching the rule in onFocusChange.
        if (isFocused()) {
            setClearIconVisible(!TextUtils.isEmpty(editable));
        }
    }

    private void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,R.styleable.ClearableEditText, 0, 0);

            try {
                iconDrawable = a.getDrawable(R.styleable.ClearableEditText_clearDrawable);
                iconSize = (int) a.getDimension(R.styleable.ClearableEditText_cet_drawableSize, -1);
            } finally {
                a.recycle();
            }
        }

        // The superclass setters are needed because this class's public overrides only store
        // caller listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcherAdapter(this, this));
        applyIconLayout();
        setClearIconVisible(false);
    }

    /**
     * iconDrawable is resolved only while it is null, so once set it is kept even if the compound
     * drawables change later.
     */
    private void applyIconLayout() {
        if (iconDrawable == null) {
            if (iconLocation != null) {
                iconDrawable = getCompoundDrawables()[iconLocation.compoundIndex];
            }

            if (iconDrawable == null) {
                // Final fallback, so iconDrawable is never null after this block.
                iconDrawable = getResources().getDrawable(android.R.drawable.presence_offline);
            }
        }

        if (iconSize != -1) {
            iconDrawable.setBounds(0, 0, iconSize, iconSize);
        } else {
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        }

        // Example: top and bottom padding of 8 with a 24 px icon give 40; the minimum height is
        // only ever raised.
        int contentHeight = getPaddingTop() + iconDrawable.getIntrinsicHeight() + getPaddingBottom();
        if (getSuggestedMinimumHeight() < contentHeight) {
            setMinimumHeight(contentHeight);
        }
    }

    private Drawable getDisplayedDrawable() {
        return (iconLocation != null) ? getCompoundDrawables()[iconLocation.compoundIndex] : null;
    }

    /**
     * Changes only the slot named by iconLocation, and only when the requested state differs from
     * what that slot shows; the other three drawables are kept.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        boolean wasVisible = (getDisplayedDrawable() != null);
        if (visible != wasVisible) {
            Drawable x = visible ? iconDrawable : null;
            super.setCompoundDrawables(
                    (iconLocation == Location.LEFT) ? x : compoundDrawables[0],
                    compoundDrawables[1],
                    (iconLocation != Location.RIGHT) ? compoundDrawables[2] : x,
                    compoundDrawables[3]);
        }
    }

    /**
     * compoundIndex is the position in the left, top, right, bottom array returned by
     * getCompoundDrawables.
     */
    public enum Location {
        LEFT(0), RIGHT(2);

        final int compoundIndex;

        Location(int compoundIndex) {
            this.compoundIndex = compoundIndex;
        }
    }

    public interface Listener {
        void onIconClicked();
    }
}
