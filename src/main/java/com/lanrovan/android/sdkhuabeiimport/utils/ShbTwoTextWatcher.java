/*
 * Keeps an EditText holding a money amount. beforeTextChanged saves the old text and the edit
 * start. onTextChanged checks the new text against amountPattern, cleans it after a one-character
 * replacement, and otherwise restores the saved text.
 */
package com.lanrovan.android.sdkhuabeiimport.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanrovan.lib.common.utils.StrUtils;

public class ShbTwoTextWatcher implements TextWatcher {

    private EditText editText;

    // 金额的正则表达式
    private String amountPattern = "^([0]|([1-9]\\d{0,6}+))(\\.\\d{0,2}+)?+$";

    private String previousText;

    private int selectionStart;

    public ShbTwoTextWatcher(EditText editText){
        this.editText=editText;
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText=s.toString();
        selectionStart=start;
    }

    /**
     * Invalid text from replacing two or more characters at once is restored like an insertion.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String sourceText=s.toString();
        // amountPattern accepts 0, or 1 to 7 digits without a leading zero, with an optional dot
        // and up to two decimals: 12.34 and 5. pass, while 12.345, 01 and 12345678 fail.
        if(!StrUtils.isEmpty(sourceText)
                &&!sourceText.matches(amountPattern)) {
            //替换了一个字符的时候
            if(before==1) {
                //去掉开头多余的0
                sourceText=sourceText.replaceAll("^([0]+)","");
                //以小数点开头时补成0.
                sourceText=sourceText.replaceAll("^([0]?+\\.)","0.");
                //结果为0时清空
                if ("0".equals(sourceText)||"0.0".equals(sourceText)||"0.00".equals(sourceText)) {
                    sourceText="";

                }
                //注意替换文字后，设置这几行代码，否则文字不随之变化
                editText.setText(sourceText);
                // For example, deleting the 1 from 1.5 leaves .5, which fails the pattern and is
                // rewritten as 0.5 with the cursor at the end.
                editText.setSelection(sourceText.length());
            }else{
                // setText below calls beforeTextChanged again, which overwrites selectionStart, so
                // the edit position is copied first. For example, typing 5 after 12.34 restores
                // 12.34 with the cursor at 5.
                int restoreSelection=selectionStart;
                //新输入的内容不合法时恢复原来的文字
                editText.setText(previousText);
                //光标回到修改的位置
                editText.setSelection(restoreSelection);
            }
        }
    }



    @Override
    public void afterTextChanged(Editable s) {
    }
}
