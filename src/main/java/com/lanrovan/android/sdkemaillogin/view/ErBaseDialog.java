package com.lanrovan.android.sdkemaillogin.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanrovan.android.sdkemaillogin.R;

/**
 * A question with confirm and cancel buttons (only confirm when single). A null title hides the
 * title; a null confirm text keeps the default.
 */
public class ErBaseDialog extends Dialog {

    private final TextView contentView;
    private DialogClick dialogClick;

    public ErBaseDialog(Context context, String title, String confirmText, boolean single) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.er_dialog_base);
        TextView titleView = (TextView) findViewById(R.id.er_dialog_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView = (TextView) findViewById(R.id.er_dialog_content);
        TextView confirmView = (TextView) findViewById(R.id.er_dialog_confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        View cancelView = findViewById(R.id.er_dialog_cancel);
        cancelView.setVisibility(single ? View.GONE : View.VISIBLE);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogClick != null) {
                    dialogClick.onConfirm();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogClick != null) {
                    dialogClick.onCancel();
                }
            }
        });
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setContentColor(int color) {
        contentView.setTextColor(color);
    }

    public void setDialogClick(DialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    public interface DialogClick {
        void onConfirm();

        void onCancel();
    }
}
