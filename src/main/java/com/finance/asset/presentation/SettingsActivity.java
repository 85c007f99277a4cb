/*
 * Settings screen that wires four rows to web pages opened through WebViewSDK, with URLs built by
 * ApiImp from fixed paths. onCreate inflates the layout, and initViews sets up the title, back
 * button and click routing. It also hides payment-related rows when the SDK config disables
 * payment, and shows the coupon red dot from a stored flag. onClick dispatches by view id to one
 * opener per row.
 */
package com.finance.asset.presentation;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDK;
import com.finance.asset.data.net.ApiImp;
import com.finance.asset.utils.ProfileUser;
import com.sdkfinanceasset.R;
import com.lanrovan.lib.common.sdk.SDKManager;

public class SettingsActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_setting);
        initViews();
    }

    private void initViews() {
        TextView vTitle = (TextView) findViewById(R.id.vTitle);
        // The layout's own title wins; the activity title is used only when the layout leaves it
        // empty.
        if (null != vTitle && TextUtils.isEmpty(vTitle.getText().toString())) {
            vTitle.setText(getTitle());
        }
        TextView vLeft = (TextView) findViewById(R.id.vLeft);
        if (null != vLeft) {
            vLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Unlike vTitle and vLeft these views are not null-checked, so the layout must contain
        // every one of them.
        findViewById(R.id.itemBankManage).setOnClickListener(this);
        findViewById(R.id.itemCoupon).setOnClickListener(this);
        findViewById(R.id.itemWacaibao).setOnClickListener(this);
        findViewById(R.id.itemInvestStyle).setOnClickListener(this);

        // The bank card row and lanrovanBaoAndPassword are shown only when payment is enabled in the
        // SDK config.
        findViewById(R.id.llItemBankManage).setVisibility(SDKManager.getInstance().getConfig().isPayEnabled() ? View.VISIBLE : View.GONE);

        ProfileUser profileUser = new ProfileUser(getApplicationContext());
        findViewById(R.id.lanrovanBaoAndPassword).setVisibility(SDKManager.getInstance().getConfig().isPayEnabled() ? View.VISIBLE : View.GONE);
        // The red dot reads the same preference key that openCoupons clears.
        findViewById(R.id.ivGroupRedDot).setVisibility(profileUser.getBoolean("key_red_dot_coupon_result", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids not matched by this chain are ignored.
        if (id == R.id.itemBankManage) {
            openBankCard();

        } else if (id == R.id.itemCoupon) {
            openCoupons();

        } else if (id == R.id.itemWacaibao) {
            openWacaibaoPassword();

        } else if (id == R.id.itemInvestStyle) {
            openRiskAssessment();

        }
    }

    private void openRiskAssessment() {
        WebViewSDK.openWebView(this, ApiImp.buildUrl("/fcactive/term/risk/app/index.html"));
    }

    private void openWacaibaoPassword() {
        // The event is logged before the page opens here and for the bank card row, but after it
        // for coupons.
        com.jalvotra.point.PointSDK.onEvent("client_wacaibao_token");

        WebViewSDK.openWebView(this, ApiImp.buildUrl("/m/wacpay/pwd/index.htm?lanrovanClientNav=1"));
    }

    private void openBankCard() {
        com.jalvotra.point.PointSDK.onEvent("client_my_bank_card");

        WebViewSDK.openWebView(this, ApiImp.buildUrl("/m/wacpay/card/index.htm?lanrovanClientNav=1"));
    }

    private void openCoupons() {
        WebViewSDK.openWebView(this, ApiImp.buildUrl("/finance/h5/my-coupons.action?need_login=1"));
        // Opening coupons hides the dot now and clears the stored flag, so it stays hidden on the
        // next initViews until something sets the key again.
        findViewById(R.id.ivGroupRedDot).setVisibility(View.GONE);
        new ProfileUser(getApplicationContext()).edit().putBoolean("key_red_dot_coupon_result", false).apply();

        com.jalvotra.point.PointSDK.onEvent("client_my_coupon");
    }
}
