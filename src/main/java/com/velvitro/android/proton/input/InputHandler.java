package com.velvitro.android.proton.input;

import android.content.Intent;

/**
 * A page's file input: the screen it opens, and what it makes of the answer.
 */
public interface InputHandler {
    Intent createIntent();

    void onResult(Intent data);

    void onCancel();
}
