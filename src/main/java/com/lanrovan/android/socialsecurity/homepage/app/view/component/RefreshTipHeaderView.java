package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.qualedex.R;

/**
 * The line over a list after pulling it down: how many new articles came, or that none did.
 */
public class RefreshTipHeaderView extends TextView {

    public RefreshTipHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_8);
        setPadding(padding, padding, padding, padding);
    }

    public void setRefreshCount(int count) {
        setText(getResources().getString(R.string.home_refresh_count, count));
    }

    public void showNoNewData() {
        setText(R.string.home_refresh_none);
    }
}
