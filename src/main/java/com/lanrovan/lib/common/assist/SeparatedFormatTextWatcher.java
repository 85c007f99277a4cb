package com.lanrovan.lib.common.assist;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows the text of an input in groups, a space after every separateCount characters
 * ("6222021234" with 4 is "6222 0212 34"); the cursor goes to the end after a change.
 */
public class SeparatedFormatTextWatcher implements TextWatcher {
    private final int separateCount;
    private final EditText editText;
    private boolean formatting;

    public SeparatedFormatTextWatcher(int separateCount, EditText editText) {
        this.separateCount = separateCount;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || separateCount <= 0) {
            return;
        }
        String plain = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % separateCount == 0) {
                sb.append(' ');
            }
            sb.append(plain.charAt(i));
        }
        if (!sb.toString().equals(s.toString())) {
            formatting = true;
            editText.setText(sb);
            editText.setSelection(sb.length());
            formatting = false;
        }
    }
}
