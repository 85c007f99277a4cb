package com.lanrovan.android.sdkmanuallogin.ui;

import android.content.Context;
import android.widget.EditText;

public class SmlCEditText extends EditText {

    /**
     * Protected, so only subclasses or classes in this package can construct it. The Context is
     * passed up.
     */
    protected SmlCEditText(Context context) {
        super(context);
    }
}
