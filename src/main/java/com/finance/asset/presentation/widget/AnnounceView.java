package com.finance.asset.presentation.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.sdkfinanceasset.R;

/**
 * The announcement bar: its title, and a close button for a closable announcement.
 */
public class AnnounceView extends LinearLayout {

    public View closeView;
    private TextView titleView;
    private boolean closable;

    public AnnounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.tvAnnounce);
        closeView = findViewById(R.id.ivClose);
    }

    public void bind(Activity activity, AnnounceItemVM item) {
        titleView.setText(item.getTitle());
        closable = item.isClosable();
        closeView.setVisibility(closable ? VISIBLE : GONE);
    }

    public boolean isClosable() {
        return closable;
    }
}
