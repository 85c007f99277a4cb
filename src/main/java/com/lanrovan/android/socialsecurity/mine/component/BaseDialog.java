/*
 * Builds a two-button message dialog from the ssk_dialog_base layout and exposes setters that
 * return the dialog itself, so text and click handlers can be chained before show().
 */
package com.lanrovan.android.socialsecurity.mine.component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.socialsecurity.mine.R;

public class BaseDialog extends Dialog {
    private TextView contentView;
    private TextView titleView;
    private TextView negativeButton;
    private TextView positiveButton;

    public BaseDialog(Context context) {
        super(context, R.style.ssk_base_dialog);
        // The layout must be set first, because findViewById below searches this inflated content
        // and would find nothing before it.
        setContentView(R.layout.ssk_dialog_base);

        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);
        negativeButton = (TextView) findViewById(R.id.negativeButton);
        positiveButton = (TextView) findViewById(R.id.positiveButton);
    }

    public BaseDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public BaseDialog setNegativeText(String text) {
        negativeButton.setText(text);
        return this;
    }

    public BaseDialog setPositiveText(String text) {
        positiveButton.setText(text);
        return this;
    }

    /**
     * Nothing here dismisses the dialog on click, so a listener that should close it must call
     * dismiss() itself.
     */
    public BaseDialog setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
        return this;
    }

    public BaseDialog setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
        return this;
    }
}
