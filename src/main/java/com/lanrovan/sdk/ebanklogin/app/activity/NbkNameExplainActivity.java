/*
 * Shows an explanation screen whose text is formatted from the bank_name and phone extras of the
 * starting intent. The phone number inside that text becomes a tel: link in the app's blue without
 * underline, and the back icon closes the screen.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.sdkebanklogin.R;
import com.lanrovan.lib.extension.app.BaseFragmentActivity;
import com.lanrovan.lib.extension.util.URLSpanNoUnderline;

/**
 * 网银导入姓名说明Activity
 *
 */
@PageName(value = "NbkNameExplainActivity")
public class NbkNameExplainActivity extends BaseFragmentActivity {

    private TextView bankPhoneView;
    private View backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baa_dig_explain_name);

        Intent intent = getIntent();
        String phoneNum = intent.getStringExtra("phone");
        SpannableString spannableString = new SpannableString(
                getString(R.string.baa_explain_name_4, intent.getStringExtra("bank_name"), phoneNum));

        Drawable d = getResources().getDrawable(R.drawable.baa_icon_phone);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The link span covers the first place the phone number appears in the formatted text,
        // from that index to index plus the number's length.
        spannableString.setSpan(new URLSpanNoUnderline("tel:" + phoneNum, getResources().getColor(R.color.baaBGBlue))
                , spannableString.toString().indexOf(phoneNum),
                spannableString.toString().indexOf(phoneNum) + phoneNum.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        bankPhoneView = (TextView) findViewById(R.id.tvBankPhone);
        bankPhoneView.setText(spannableString);
        // LinkMovementMethod is needed for taps on the span to open the tel: link; without it the
        // text only looks like a link.
        bankPhoneView.setMovementMethod(new LinkMovementMethod());

        backView = findViewById(R.id.ivBack);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
