package com.lanrovan.android.bbs.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.avatar.BBSCropActivity;
import com.lanrovan.android.usersdksocialsecurity.widget.CropGallery;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BBSCropActivityTest {

    private static Intent cropIntent(String path, float ratio) {
        return new Intent(RuntimeEnvironment.getApplication(), BBSCropActivity.class)
                .putExtra("extra_bitmap_path", path)
                .putExtra("extra_ratio_of_width", ratio);
    }

    @Test
    public void cropShowsThePictureAndCancelsWithoutRatio() throws Exception {
        TestHost.init();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        BBSCropActivity crop = Robolectric.buildActivity(BBSCropActivity.class,
                cropIntent(picture.getAbsolutePath(), 1.0f)).setup().get();
        BBSCropActivity noRatio = Robolectric.buildActivity(BBSCropActivity.class,
                cropIntent(picture.getAbsolutePath(), 0f)).create().get();

        assertFalse(crop.isFinishing());
        assertTrue(crop.findViewById(R.id.cropGallery) instanceof CropGallery);
        assertTrue(noRatio.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noRatio).getResultCode());
        // Back leaves without a result, so the caller uploads nothing.
        crop.findViewById(R.id.back).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }

    @Test
    public void galleryLaidOutBeforeItsAdapterTakesTheAdapterLater() {
        final Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        CropGallery gallery = new CropGallery(RuntimeEnvironment.getApplication());

        // The surface gets its size while the picture is still loading, so no adapter is set yet.
        shadowOf(gallery).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 800);
        gallery.setAdapter(new CropGallery.CropAdapter() {
            @Override
            public float getRatio() {
                return 1.0f;
            }

            @Override
            public Bitmap getItem() {
                return picture;
            }
        });
        shadowOf(gallery).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 800, 480);
    }
}
