package com.lanrovan.android.sdkcreditocr.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.lanrovan.android.R;
import com.lanrovan.android.sdkcreditocr.entity.ScoBankCardRecogResult;
import com.lanrovan.android.sdkcreditocr.listener.ScoObserver;
import com.lanrovan.android.sdkcreditocr.view.CameraView;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * Photographs a bank card and has the card API read it; what was read goes to the ScoObserver's
 * listener. A failed reading shows why and previews again.
 */
public class ScoTakePictureActivity extends Activity {

    private CameraView cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sco_activity_take_picture);
        cameraView = (CameraView) findViewById(R.id.sco_camera);
        findViewById(R.id.sco_shoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraView.takePicture(new Response.Listener<ScoBankCardRecogResult>() {
                    @Override
                    public void onResponse(ScoBankCardRecogResult response) {
                        ScoObserver.getInstance().notifyRecognized(response.toJson());
                        finish();
                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        Toast.makeText(ScoTakePictureActivity.this, error.getErrMsg(), Toast.LENGTH_SHORT).show();
                        cameraView.startPreview();
                    }
                });
            }
        });
        findViewById(R.id.sco_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        ScoObserver.getInstance().notifyCancel();
        super.onBackPressed();
    }
}
