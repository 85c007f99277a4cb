package com.lanrovan.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;

import com.lanrovan.sdk.ui.R;

/**
 * A centred dialog in the iOS alert style whose content is the layout a subclass names.
 */
public abstract class UIOSStyleDialog extends Dialog {

    public UIOSStyleDialog(Context context) {
        super(context, R.style.UIOSStyleDialog);
        setContentView(getLayoutId());
    }

    @LayoutRes
    protected abstract int getLayoutId();
}
