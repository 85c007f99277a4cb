// Stand-in for the share/login SDK's WXBaseActivity (com.soltabex.share.activity), the screen
// WeChat answers to. The answer's extras: "errCode" (0 when the user agreed), "openid",
// "access_token", "refresh_token"; it reaches the login that waits for it, then the screen closes.
package com.soltabex.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soltabex.share.AuthResult;
import com.soltabex.share.AuthType;
import com.soltabex.share.ShareController;

public class WXBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = getIntent();
        AuthResult result = null;
        if (answer != null && answer.getIntExtra("errCode", -1) == 0) {
            result = new AuthResult(AuthType.TYPE_WEIXIN, answer.getStringExtra("openid"),
                    answer.getStringExtra("access_token"), answer.getStringExtra("refresh_token"));
        }
        ShareController.onWeixinAnswer(result);
        finish();
    }
}
