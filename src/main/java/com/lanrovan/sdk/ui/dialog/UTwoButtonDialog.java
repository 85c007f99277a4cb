/*
 * Builds a confirm/cancel dialog on UIOSStyleDialog, with subclasses customising it through the
 * onConfirmClicked and onCancelClicked hooks. The constructor looks up the title, content and
 * button views right after super(context), so the layout in place by then must contain those ids.
 * setContentLayout inflates custom content into the content container.
 */
package com.lanrovan.sdk.ui.dialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.sdk.ui.R;

public class UTwoButtonDialog extends UIOSStyleDialog {

    private TextView firstTitle;
    private TextView secondTitle;
    private ViewGroup contentView;

    public UTwoButtonDialog(Context context) {
        super(context);
        firstTitle = (TextView) findViewById(R.id.tvFirstTitle);
        secondTitle = (TextView) findViewById(R.id.tvSecondTitle);
        contentView = (ViewGroup) findViewById(R.id.content);

        // The OK button always dismisses after onConfirmClicked, even when a subclass overrides
        // the hook.
        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClicked();
                dismiss();
            }
        });

        // Cancel does not dismiss here; an override of onCancelClicked that skips super keeps the
        // dialog open.
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });
    }

    protected void onCancelClicked() {
        dismiss();
    }

    protected void onConfirmClicked() {
    }

    public void setFirstTitle(CharSequence firstTitleStr) {
        firstTitle.setText(firstTitleStr);
        // Setting the first title also makes it visible.
        firstTitle.setVisibility(View.VISIBLE);
    }

    public void setConfirmText(String okCancel) {
        // This changes the text of the OK button.
        TextView cancelTv = (TextView) findViewById(R.id.btnOK);
        cancelTv.setText(okCancel);
    }

    public void setContentLayout(@LayoutRes int layoutId) {
        // Each call inflates into the container and attaches the result, so repeated calls add
        // more content instead of replacing it.
        LayoutInflater.from(getContext()).inflate(layoutId, contentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u_lay_dig_ok_cancel;
    }

}
