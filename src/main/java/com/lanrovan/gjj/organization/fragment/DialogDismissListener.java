/*
 * Click listener that closes the DJCustomDialog held in its dialog field.
 */
package com.lanrovan.gjj.organization.fragment;

import android.view.View;

import com.lanrovan.gjj.organization.view.DJCustomDialog;

class DialogDismissListener implements View.OnClickListener {
    /**
     * Must be assigned before the first click.
     */
    DJCustomDialog dialog;
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
