package com.finance.shelf.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.sdkfinanceshelf.R;

/**
 * The announcement bar of the shelf: its title and a close button.
 */
public class AnnounceView extends LinearLayout {

    private TextView titleView;
    private View closeButton;

    public AnnounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.tvAnnounce);
        closeButton = findViewById(R.id.ivClose);
    }

    public void bind(AnnounceItemVM item) {
        titleView.setText(item.getTitle());
    }

    public View getCloseBtn() {
        return closeButton;
    }
}
