/*
 * Loads the image at the path passed in the intent and shows it in a CropGallery at the requested
 * width ratio. Confirming writes the cropped snapshot back over the same path and returns
 * RESULT_OK. A missing bitmap or a non-positive ratio shows a toast and closes the screen.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalvotra.multimediamanager.MultimediaRepository;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.widget.CropGallery;

@PageName(value = "LrHeadCropActivity")
public class CropActivity extends LrBaseActivity {

    public static final String EXTRA_BITMAP_PATH = "extra_bitmap_path";

    public static final String EXTRA_RATIO_OF_WIDTH = "extra_ratio_of_width";

    private CropGallery mGallery;

    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_crop_activity);
        path = getIntent().getStringExtra(EXTRA_BITMAP_PATH);
        // A default of 0 makes an absent ratio fail the check below.
        final float ratio = getIntent().getFloatExtra(EXTRA_RATIO_OF_WIDTH, 0);
        final Bitmap bitmap = MultimediaRepository.getInstance().loadBitmap(path, true);
        if (bitmap == null || ratio <= 0) {
            Toast.makeText(this, R.string.lr_getPhotoFailed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        mGallery = (CropGallery) findViewById(R.id.cropGallery);
        CropGallery.CropAdapter mBaseGalleryAdapter = new CropGallery.CropAdapter() {

            @Override
            public Bitmap getItem() {
                return bitmap;
            }

            @Override
            public float getRatio() {
                return ratio;
            }
        };
        mGallery.setAdapter(mBaseGalleryAdapter);

        findViewByIdFromActionBar(R.id.imgOK).setVisibility(View.VISIBLE);
        findViewByIdFromActionBar(R.id.imgOK).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int vID = v.getId();
        if (vID == R.id.imgOK) {
            // The cached bitmap for this path is dropped before the file is overwritten, so later
            // loads read the cropped image.
            MultimediaRepository.getInstance().invalidate(path);
            mGallery.createSnapShot(path);
            // No data is attached; the caller reads the result from the path it passed in.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
