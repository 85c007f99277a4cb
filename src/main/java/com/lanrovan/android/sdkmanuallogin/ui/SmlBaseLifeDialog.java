/*
 * Themed dialog that the back key can cancel but a touch outside its window does not dismiss.
 */
package com.lanrovan.android.sdkmanuallogin.ui;

import android.app.Dialog;
import android.content.Context;

public class SmlBaseLifeDialog extends Dialog {
    public SmlBaseLifeDialog(Context context, int themeResId) {
        super(context, themeResId);

        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
