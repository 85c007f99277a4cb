/*
 * Lets the user view and replace the server host used by the middleware and SFPP SDKs. The edit
 * field is pre-filled from CmwRemoteClinet.getHost(). On save, the value is validated, passed to
 * both SDKs and then persisted in FCProfile under HOST_KEY, so the stored value only changes once
 * validation passes.
 */
package com.lanrovan.android.obravik.env;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obravik.R;
import com.lanrovan.android.ccmmiddleware.CcmMiddleWareSDK;
import com.lanrovan.android.ccmmiddleware.remote.CmwRemoteClinet;
import com.lanrovan.android.monitorsdk.utils.ToastUtil;
import com.lanrovan.android.sfpp.SFPPSDKManager;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;

public class FCEnvChangeActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_env_activity);
        final EditText editText = (EditText)findViewById(R.id.hostEt);
        String host = CmwRemoteClinet.getHost();
        editText.setText(host);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String host = editText.getText().toString();
                // An empty entry is rejected, and its message is shown through both Toast and
                // ToastUtil before returning.
                if (StrUtils.isEmpty(host)){
                    Toast.makeText(SDKManager.getInstance().getContext(), "host不可为空", Toast.LENGTH_LONG).show();
                    ToastUtil.showToast(FCEnvChangeActivity.this,"host不可为空");
                    return;
                }

                if (!host.startsWith("http") && !host.startsWith("https")){
                    Toast.makeText(SDKManager.getInstance().getContext(), "host要以http或者https开头", Toast.LENGTH_LONG).show();
                    return;
                }

                if (host.endsWith("/")){
                    Toast.makeText(SDKManager.getInstance().getContext(), "只需要输入scheme://host，除此之外不可输入", Toast.LENGTH_LONG).show();
                    return;
                }

                // Both SDKs are updated in memory first, then the value is saved, so the new host
                // applies now and is kept for later launches.
                CcmMiddleWareSDK.setHost(host);
                SFPPSDKManager.setHost(host);
                FCProfile.putString(FCProfile.HOST_KEY, host);
                Toast.makeText(SDKManager.getInstance().getContext(), "设置成功，重启不重启随你", Toast.LENGTH_LONG).show();
            }
        });
    }
}
