package com.lanrovan.android.sdkhuabeiimport.page;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.R;
import com.lanrovan.android.sdkhuabeiimport.data.ShbBilltatus;
import com.lanrovan.android.sdkhuabeiimport.data.ShbJsonString;
import com.lanrovan.android.sdkhuabeiimport.listener.ShbPickPhotoListener;
import com.lanrovan.android.sdkhuabeiimport.remote.ShbRemoteClient;
import com.lanrovan.android.sdkhuabeiimport.utils.ShbGotoGlleryPickPhotoHelper;
import com.lanrovan.android.sdkhuabeiimport.utils.ShbTwoTextWatcher;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * The Huabei bill import: a screenshot of the Huabei bill is read by the crawler's OCR (its task
 * polled every 3 s), or the amount due and the repay day are entered by hand. A finished import
 * answers the route's callback with {"type":"huabei"} and closes the page.
 */
public class ShbHuabeiImportActivity extends Activity implements ShbPickPhotoListener {

    /** The callback of the route that opened the page. */
    public static INeutronCallBack callBack;

    private static final int MAX_IMAGE_KB = 1024;
    private static final long POLL_DELAY = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;
    private TextView statusText;
    private ImageView preview;
    private EditText amountEdit;
    private EditText dayEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shb_activity_huabei_import);
        statusText = (TextView) findViewById(R.id.shb_status);
        preview = (ImageView) findViewById(R.id.shb_preview);
        amountEdit = (EditText) findViewById(R.id.shb_amount);
        dayEdit = (EditText) findViewById(R.id.shb_repay_day);
        amountEdit.addTextChangedListener(new ShbTwoTextWatcher(amountEdit));
        findViewById(R.id.shb_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.shb_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShbGotoGlleryPickPhotoHelper().pickFromActivityResult(ShbHuabeiImportActivity.this, MAX_IMAGE_KB,
                        ShbHuabeiImportActivity.this);
            }
        });
        findViewById(R.id.shb_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitManual();
            }
        });
    }

    @Override
    public void onPhotoPicked(String base64, Bitmap bitmap) {
        preview.setImageBitmap(bitmap);
        statusText.setText(R.string.shb_reading);
        ShbRemoteClient.getInstance().startOcrUpload(base64, new Response.Listener<ShbJsonString>() {
            @Override
            public void onResponse(ShbJsonString response) {
                poll(response.getString());
            }
        }, failure());
    }

    @Override
    public void onPhotoNotFound() {
        statusText.setText(R.string.shb_no_screenshot);
    }

    private void poll(final String tid) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShbRemoteClient.getInstance().fetchBillStatus(tid, new Response.Listener<ShbBilltatus>() {
                    @Override
                    public void onResponse(ShbBilltatus response) {
                        if (destroyed) {
                            return;
                        }
                        if (response.getStatus() == ShbBilltatus.SUCCESS) {
                            done();
                        } else if (response.getStatus() == ShbBilltatus.FAILED) {
                            statusText.setText(response.getMessage());
                        } else {
                            poll(tid);
                        }
                    }
                }, failure());
            }
        }, POLL_DELAY);
    }

    private void submitManual() {
        long amount;
        int day;
        try {
            amount = Math.round(Double.parseDouble(amountEdit.getText().toString()) * 100);
            day = Integer.parseInt(dayEdit.getText().toString());
        } catch (NumberFormatException e) {
            statusText.setText(R.string.shb_fill_amount_and_day);
            return;
        }
        if (day < 1 || day > 28) {
            statusText.setText(R.string.shb_fill_amount_and_day);
            return;
        }
        ShbRemoteClient.getInstance().submitManualRepayment(amount, day, new Response.Listener<ShbJsonString>() {
            @Override
            public void onResponse(ShbJsonString response) {
                done();
            }
        }, failure());
    }

    private WacErrorListener failure() {
        return new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                statusText.setText(error.getErrMsg());
            }
        };
    }

    private void done() {
        if (callBack != null) {
            callBack.onDone("{\"type\":\"huabei\"}");
            callBack = null;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
