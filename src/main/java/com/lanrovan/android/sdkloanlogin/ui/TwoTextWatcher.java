/*
 * Keeps an EditText limited to amount text: "0" or an integer without a leading zero, optionally
 * followed by a point and at most two decimals. Each change is checked against that pattern; a
 * failing single-character deletion is reformatted, and any other failing change is reverted to
 * the saved text.
 */
package com.lanrovan.android.sdkloanlogin.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;

public class TwoTextWatcher implements TextWatcher{

    private EditText editText;
    private int selectionStart;
    private String previousText;
    /**
     * For example, "0", "12.5" and "3." match, while "012" and "1.234" do not.
     */
    private String amountRegex = "^([0]|([1-9]\\d*+))(\\.\\d{0,2}+)?+$";

    public TwoTextWatcher(EditText editText ){
        this.editText = editText;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Saved so a rejected edit can be reverted.
        previousText = s.toString();
        selectionStart = start;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.debug("TwoTextWatcher onTextChanged", s.toString());
        Log.debug("TwoTextWatcher onTextChanged getText", editText.getText().toString());
        Log.debug("TwoTextWatcher onTextChanged before", before + "");
        String compte = s.toString();
        if(!StrUtils.isEmpty(compte)){
            boolean matches = compte.matches(amountRegex);
            if(!matches){
                Log.debug("TwoTextWatcher  matches", "not matches");
                String text = "";
                // Example: deleting "1" from "105" gives "05", and stripping the leading zeros
                // gives "5". Deleting "1" from "1.5" gives ".5", which becomes "0.5".
                if(before == 1){
                    String tempAmount = compte.replaceAll("^([0]+)", "").replaceAll("^([0]?+\\.)", "0" + ".");
                    // Example: deleting "1" from "100.0" leaves "00.0", which becomes "0.0" and
                    // clears the field.
                    if("0".equals(tempAmount) || "0.0".equals(tempAmount) || "0.00".equals(tempAmount)){
                        text = "";
                    }else{
                        text = tempAmount;
                    }
                    // setText notifies this watcher again; the nested call changes nothing when
                    // the new text is empty or matches the pattern.
                    editText.setText(text);
                    editText.setSelection(text.length());
                }else{
                    // Reverts the change and places the cursor where it began.
                    editText.setText(previousText);
                    editText.setSelection(start);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.debug("TwoTextWatcher afterTextChanged", s.toString());
        Log.debug("TwoTextWatcher afterTextChanged getText", editText.getText().toString());
    }
}
