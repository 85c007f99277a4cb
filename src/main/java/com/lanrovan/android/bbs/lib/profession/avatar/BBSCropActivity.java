/*
 * Shows the image stored at a given path in a CropGallery with the aspect ratio from the launching
 * intent. On confirm, it asks the gallery for a snapshot using that same path and returns
 * RESULT_OK. A missing image or a non-positive ratio ends the screen at once with RESULT_CANCELED,
 * which the caller treats as a silent cancel.
 */
package com.lanrovan.android.bbs.lib.profession.avatar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseActivity;
import com.lanrovan.android.usersdksocialsecurity.widget.CropGallery;

public class BBSCropActivity extends BBSBaseActivity implements View.OnClickListener {
    private String mBitmapPath;
    private CropGallery mCropGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_crop_activity);
        mBitmapPath = getIntent().getStringExtra("extra_bitmap_path");
        // The default of 0 means a missing extra fails the ratio check below.
        float ratio = getIntent().getFloatExtra("extra_ratio_of_width", 0.0f);
        final Bitmap bitmap = MultimediaRepository.getInstance().readBitmap(mBitmapPath, true);
        if (bitmap == null || ratio <= 0) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        mCropGallery = (CropGallery) findViewById(R.id.cropGallery);

        // The adapter always hands the gallery the same bitmap and ratio that onCreate read.
        CropGallery.CropAdapter adapter = new CropGallery.CropAdapter() {

            @Override
            public Bitmap getItem() {
                return bitmap;
            }

            @Override
            public float getRatio() {
                return ratio;
            }

        };

        mCropGallery.setAdapter(adapter);
        findViewById(R.id.imgOK).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        ((TextView) findViewById(R.id.back)).setText(getTitle());

        setStatusBarColor(darkenColor(0xffffffff));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            // Finishing without setResult leaves the result at the platform default of
            // RESULT_CANCELED, so the caller ends in a silent error.
            finish();
        }

        if (id == R.id.imgOK) {
            // The repository entry is dropped before the snapshot is written using the same path.
            MultimediaRepository.getInstance().invalidate(mBitmapPath);
            // 裁剪图片
            mCropGallery.createSnapShot(mBitmapPath);
            // The result is set before finish so that the caller receives OK and goes on to the
            // upload.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
