/*
 * Shows a help screen about the login name, built from the bank_name and phone extras. When a
 * phone number is given, it becomes a coloured tel: link that can be tapped.
 */
package com.velvitro.android.sdk.ebanklogin.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.velvitro.android.common.b.TextUtil;
import com.velvitro.android.lib.extension.app.BaseFragmentActivity;
import com.velvitro.android.lib.extension.ColorLinkSpan;
import com.velvitro.android.sdk.ebanklogin.R;

public class NbkNameExplainActivity extends BaseFragmentActivity {

    private TextView phoneView;
    private View backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velvitro_baa_dig_explain_name);

        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");

        // Both extras are formatted into one string resource. The phone text is later located
        // inside the result to place the link.
        SpannableString spanText = new SpannableString(getString(R.string.velvitro_baa_explain_name_4, intent.getStringExtra("bank_name"), phone));
        Drawable drawable = getResources().getDrawable(R.drawable.velvitro_baa_icon_phone);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // The link is added only for a non-empty phone. It covers the first place the phone text
        // appears in the formatted string.
        if(!TextUtil.isEmpty((CharSequence) phone)) {
            ColorLinkSpan span = new ColorLinkSpan("tel:" + phone, getResources().getColor(R.color.baaBGBlue));
            spanText.setSpan(span, spanText.toString().indexOf(phone), spanText.toString().indexOf(phone) + phone.length()
                    , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        phoneView = (TextView)findViewById(R.id.tvBankPhone);
        phoneView.setText(spanText);
        // A LinkMovementMethod is needed for taps on the ColorLinkSpan to reach its link.
        phoneView.setMovementMethod(new LinkMovementMethod());

        backButton = findViewById(R.id.ivBack);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
