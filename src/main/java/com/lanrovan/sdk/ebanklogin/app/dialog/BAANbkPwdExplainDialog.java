/*
 * Full-screen white dialog that explains the bank login password. The constructor fills the bank
 * hint with the bank name and phone and turns the phone number inside it into a tappable tel:
 * link. It sets the safety statement from HTML, opens the security statement page when that line
 * is tapped, and hides the line when no handler can take the security statement link.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.util.URLSpanNoUnderline;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.sdk.ebanklogin.config.BAALink;

/**
 * 银行密码说明框
 */
public class BAANbkPwdExplainDialog extends BAABaseDialogWhite {

    private TextView safetyText, bankPhoneText;
    private Activity activity;

    public BAANbkPwdExplainDialog(final Activity activity,String bankName,String bankPhone) {
        super(activity);
        this.activity = activity;
        SpannableString bankPhoneBuilder = new SpannableString(activity.getString(R.string.baa_explain_pwd_7,bankName,bankPhone));
        Drawable da= activity.getResources().getDrawable(R.drawable.baa_icon_phone);//获得一个Drawable对象
        da.setBounds(0, 0, da.getIntrinsicWidth(), da.getIntrinsicHeight());
        // The span starts at the first occurrence of bankPhone in the formatted text and covers
        // its length. For example, a phone of 12345 starting at index 10 gives the span 10 to 15.
        // The formatted string must contain bankPhone, because indexOf returning -1 would make
        // setSpan throw.
        bankPhoneBuilder.setSpan(new URLSpanNoUnderline("tel:"+bankPhone,activity.getResources().getColor(R.color.baaBGBlue)),bankPhoneBuilder.toString().indexOf(bankPhone),bankPhoneBuilder.toString().indexOf(bankPhone)+bankPhone.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        safetyText = (TextView) findViewById(R.id.tvExplainSafety);
        safetyText.setText(Html.fromHtml(activity.getString(R.string.baa_explain_pwd_4)));
        bankPhoneText = (TextView) findViewById(R.id.tvBankPhone);
        bankPhoneText.setText(bankPhoneBuilder);
        // LinkMovementMethod makes the span respond to taps; without it the link would be drawn
        // but not clickable.
        bankPhoneText.setMovementMethod(new LinkMovementMethod());
        safetyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BAALink.securityStatement(activity);
            }
        });
        // The line is hidden when the link has no handler, so it is not left on screen leading
        // nowhere.
        if (!UrlDistributor.canHandle("lanrovan://security_statement")) {
            ViewUtils.hide(safetyText);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.baa_dig_explain_pwd;
    }
}
