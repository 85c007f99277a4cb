/*
 * Full-screen white dialog that explains the bank query password. The constructor builds the bank
 * hint from the bank name and phone and makes the phone number in it a tappable tel: link. It
 * fills the safety statement from HTML, opens the security statement page when that line is
 * tapped, and hides the line when nothing can handle the security statement link.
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
 * 查询密码说明框
 */
public class BAANbkQueryPwdExplainDialog extends BAABaseDialogWhite {

    private TextView safetyText, bankPhoneText;
    private Activity activity;

    public BAANbkQueryPwdExplainDialog(final Activity activity,String bankName,String bankPhone) {
        super(activity);
        this.activity = activity;
        SpannableString bankPhoneBuilder = new SpannableString(activity.getString(R.string.baa_explain_query_pwd_8,bankName,bankPhone));
        Drawable da= activity.getResources().getDrawable(R.drawable.baa_icon_phone);//获得一个Drawable对象
        da.setBounds(0, 0, da.getIntrinsicWidth(), da.getIntrinsicHeight());
        // The span covers bankPhone's first occurrence in the formatted text. For example, a phone
        // of 12345 found at index 8 is linked from 8 to 13. If the text does not contain
        // bankPhone, indexOf gives -1 and setSpan throws, so the string resource must include the
        // phone argument.
        bankPhoneBuilder.setSpan(new URLSpanNoUnderline("tel:"+bankPhone,activity.getResources().getColor(R.color.baaBGBlue)),bankPhoneBuilder.toString().indexOf(bankPhone),bankPhoneBuilder.toString().indexOf(bankPhone)+bankPhone.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        safetyText = (TextView) findViewById(R.id.tvExplainSafety);
        safetyText.setText(Html.fromHtml(activity.getString(R.string.baa_explain_query_pwd_5)));
        bankPhoneText = (TextView) findViewById(R.id.tvBankPhone);
        bankPhoneText.setText(bankPhoneBuilder);
        // Without LinkMovementMethod the tel: span would be drawn but taps on it would do nothing.
        bankPhoneText.setMovementMethod(new LinkMovementMethod());
        safetyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BAALink.securityStatement(activity);
            }
        });
        // If no handler accepts the security statement link, the line is hidden instead of staying
        // tappable with no result.
        if (!UrlDistributor.canHandle("lanrovan://security_statement")) {
            ViewUtils.hide(safetyText);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.baa_dig_explain_query_pwd;
    }
}
