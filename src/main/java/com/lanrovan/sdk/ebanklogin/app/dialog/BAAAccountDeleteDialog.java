/*
 * Shows a delete-account confirmation on top of the base alert dialog, using its own content
 * layout with one trade-description line. Confirming runs the registered finish callback first,
 * then the base dismisses the dialog.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.content.Context;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.StrUtils;

/**
 * 账户删除框
 */
public class BAAAccountDeleteDialog extends BAABaseAlertDialog {

    private OnFinishListener finishListener;
    private TextView tradeDes;

    public BAAAccountDeleteDialog(Context context) {
        super(context);
        // This call replaces the base plain-text line with the custom layout, so tvTradeDes can
        // only be found after it.
        inflateContent(R.layout.baa_dig_account_delete);
        tradeDes = (TextView) findViewById(R.id.tvTradeDes);
    }

    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setTradeDes(String tradeDes) {
        this.tradeDes.setText(StrUtils.safeText(tradeDes));
    }

    @Override
    public void onConfirm() {
        // The listener runs before dismiss; with no listener set, confirming only closes the
        // dialog.
        if (null != finishListener) {
            finishListener.onFinish();
        }
        super.onConfirm();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
