/*
 * Checks an identity number and reports the outcome to a callback registered elsewhere. The
 * confirm button is enabled only for 15 digits, or for 17 digits followed by a digit or X. Tapping
 * it sends the number together with the tips extra to the server. The callback is looked up in
 * LoginUIKitService.maps under the key extra and gets the result string on success or an Error
 * otherwise; the screen closes only on success.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.model.LrSMSLoginResp;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.android.usersdksocialsecurity.uikit.LoginUIKitService;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class LrRong360Activity extends LrBaseActivity{

    private EditText mEditText;
    private TextView mBtn;
    private String mTips;
    private String mKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_rong360);
        mEditText = (EditText) findViewById(R.id.lr_edt_identity);
        // The watcher refers to mBtn, which is assigned just below; this works because the watcher
        // runs only on later edits.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEditText.getText().toString().trim().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)"))//正则表达式判断身份证号
                    mBtn.setEnabled(true);
                else
                    mBtn.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBtn = (TextView) findViewById(R.id.lr_360btn_ok);
        mBtn.setOnClickListener(this);
        mBtn.setEnabled(false);

        Intent intent = getIntent();
        // Both values come from the launching Intent: mKey selects the callback, and mTips is sent
        // with the request.
        mTips = intent.getStringExtra("tips");
        mKey = intent.getStringExtra("key");

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.lr_360btn_ok) {
            String idNo = mEditText.getText().toString();
            // No callback is used when the map is null or empty or has no entry for mKey; results
            // are then shown only as toasts.
            final INeutronCallBack callBack = (LoginUIKitService.maps != null && LoginUIKitService.maps.size() != 0 )? LoginUIKitService.maps.get(mKey) : null;
            LrRemoteClient.checkRong360(idNo, mTips , new Response.Listener<LrSMSLoginResp>() {
                @Override
                public void onResponse(LrSMSLoginResp response) {
                    if(response.isSuccess()) {
                        if(callBack != null)
                            callBack.onDone(response.result.toString());
                        finish();
                    }else {
                        if(callBack != null)
                            callBack.onError(new Error());
                        Toast.makeText(LrRong360Activity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    if(callBack != null)
                        callBack.onError(new Error(wacError));
                    Toast.makeText(LrRong360Activity.this, wacError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
