/*
 * Loading dialog in the Lr_Dialog theme, centered and not closed by outside touches, whose text
 * can be changed and whose back-key cancel can be turned off. Its text view is found in onCreate,
 * which Dialog runs on the first show(), so setLoadText works only after that.
 */
package com.lanrovan.android.usersdksocialsecurity.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrovan.android.usersdksocialsecurity.R;

public class LrLoadingDialog extends Dialog {

    private TextView mTvLoad;

    /**
     * True by default; only the two-argument constructor can set it false.
     */
    private boolean canBeCancel = true;

    public LrLoadingDialog(Context context) {
        super(context, R.style.Lr_Dialog);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        onWindowAttributesChanged(layoutParams);
    }

    public LrLoadingDialog(Context context, boolean canBeCancel) {
        super(context, R.style.Lr_Dialog);
        setCanceledOnTouchOutside(false);
        this.canBeCancel = canBeCancel;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        onWindowAttributesChanged(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_lay_dialog_loading);
        mTvLoad = (TextView) findViewById(R.id.tvLoadText);
    }

    public LrLoadingDialog setLoadText(String text) {
        // mTvLoad is null until onCreate has run; returns this so calls can be chained.
        mTvLoad.setText(text);

        return this;
    }

    public LrLoadingDialog setLoadText(int textRid) {
        mTvLoad.setText(textRid);
        return this;
    }

    @Override
    public void onBackPressed() {
        // When canBeCancel is false the back key is ignored, so with outside touches already
        // disabled the user cannot close the dialog by either.
        if (canBeCancel) {
            super.onBackPressed();
        }
    }
}
