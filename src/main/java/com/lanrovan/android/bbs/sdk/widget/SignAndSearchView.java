package com.lanrovan.android.bbs.sdk.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;

/**
 * The bar with the community search box and the daily sign-in button.
 */
public class SignAndSearchView extends FrameLayout {

    /**
     * Where the repositories keep whether the user signed in today; the two names are one key.
     */
    public static final String SIGN_STATUS_KEY = "SignAndSearchViewKEY_SIGN_STATUS";
    public static final String KEY_SIGN_STATE = SIGN_STATUS_KEY;

    private final TextView signButton;

    public SignAndSearchView(Context context) {
        this(context, null);
    }

    public SignAndSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bbs_sign_and_search_view, this);
        signButton = (TextView) findViewById(R.id.sign_button);
    }

    public void setSearchListener(OnClickListener listener) {
        findViewById(R.id.search_box).setOnClickListener(listener);
    }

    public void setSignListener(OnClickListener listener) {
        signButton.setOnClickListener(listener);
    }

    public void setSignStatus(boolean signed) {
        signButton.setText(signed ? R.string.bbs_signed : R.string.bbs_sign);
    }
}
