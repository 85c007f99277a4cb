package com.jalvotra.financessdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The bar telling why the assets could not be loaded.
 */
public class ErrorNoticeView extends TextView {

    public ErrorNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMessage(String message) {
        setText(message);
    }
}
