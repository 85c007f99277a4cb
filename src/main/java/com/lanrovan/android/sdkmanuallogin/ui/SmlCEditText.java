package com.lanrovan.android.sdkmanuallogin.ui;

import android.widget.EditText;

public class SmlCEditText extends EditText {

    /**
     * Protected, so only subclasses or classes in this package can construct it. No Context is
     * passed up.
     */
    protected SmlCEditText() {
        super(null);
    }
}
