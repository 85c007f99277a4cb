/*
 * Two-button alert dialog base. The constructor loads a fixed frame with a title, a text line, a
 * container for custom content and two button rows, and sends every button click through onClick
 * to the overridable onCancel and onConfirm hooks, which here only dismiss. Subclasses call
 * setContent for a plain message or inflateContent for their own layout. setLonelyMode picks
 * between the single-confirm row and the cancel/confirm row.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.ViewUtils;

public class BAABaseAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so inflateContent can inflate subclass layouts after construction.
     */
    private final LayoutInflater inflater;

    private TextView titleView, contentView, cancelButton, confirmButton, confirmLonelyButton;
    private LinearLayout contentLayout;

    public BAABaseAlertDialog(Context context) {
        super(context, R.style.BAABaseDialog);
        setContentView(R.layout.baa_dig_base);
        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);
        cancelButton = (TextView) findViewById(R.id.tvCancel);
        confirmButton = (TextView) findViewById(R.id.tvConfirm);
        confirmLonelyButton = (TextView) findViewById(R.id.tvConfirmLonely);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmLonelyButton.setOnClickListener(this);

        // 固定默认弹框大小
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The window's layout attributes get the full width of the default display.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = display.getWidth();
    }

    /**
     * true shows the single-confirm row (llLonely) and hides the two-button row (llHappy), and
     * false does the opposite. Both confirm buttons call onConfirm, so subclasses need not know
     * which row is visible.
     */
    public void setLonelyMode(boolean isLonely) {
        if (isLonely) {
            ViewUtils.show(findViewById(R.id.llLonely));
            ViewUtils.hide(findViewById(R.id.llHappy));
        } else {
            ViewUtils.hide(findViewById(R.id.llLonely));
            ViewUtils.show(findViewById(R.id.llHappy));
        }
    }

    public void setContent(int resId) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(resId);
    }

    /**
     * Inflates with no parent, so the resource's root layout params are not applied, and a null
     * result leaves the base views as they were. Each call adds one more child to the container.
     */
    public void inflateContent(int resId) {
        View layout = inflater.inflate(resId, null);
        if (null == layout) {
            return;
        }

        contentView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.addView(layout);
    }

    public void onCancel() {
        dismiss();
    }

    public void onConfirm() {
        dismiss();
    }

    /**
     * These are separate checks rather than else-if, but a view has one id, so at most one hook
     * runs per click.
     */
    @Override
    public void onClick(View view) {
        if (R.id.tvCancel == view.getId()) {
            onCancel();
        }
        if (R.id.tvConfirm == view.getId()) {
            onConfirm();
        }

        if (R.id.tvConfirmLonely == view.getId()) {
            onConfirm();
        }
    }
}
