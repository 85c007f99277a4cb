package com.lanrovan.android.sdkcreditocr;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.sdkcreditocr.listener.ScoListener;
import com.lanrovan.android.sdkcreditocr.listener.ScoObserver;
import com.lanrovan.android.sdkcreditocr.page.ScoTakePictureActivity;

/**
 * Route of the credit card OCR: photographs a bank card and answers what was read.
 */
@Keep
public class ScoNeutronService {

    @Target("sdk-credit-ocr_startScoTakePicture_1540974287319_1")
    public void startScoTakePicture(Activity activity, String params, final INeutronCallBack callBack) {
        ScoObserver.getInstance().setListener(new ScoListener() {
            @Override
            public void onRecognized(String result) {
                callBack.onDone(result);
            }

            @Override
            public void onCancel() {
                callBack.onError(new NeutronError(1002, "cancel"));
            }
        });
        activity.startActivity(new Intent(activity, ScoTakePictureActivity.class));
    }
}
