package com.jalvotra.financessdk.widget.bulletin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.jalvotra.financessdk.R;

/**
 * The announcement bar of the assets list, with its close button.
 */
public class AnnounceView extends LinearLayout {

    public AnnounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(AnnounceItemVM announce, View.OnClickListener onClick, View.OnClickListener onClose) {
        ((TextView) findViewById(R.id.tvAnnounce)).setText(announce.getTitle());
        setOnClickListener(onClick);
        findViewById(R.id.ivClose).setOnClickListener(onClose);
    }
}
