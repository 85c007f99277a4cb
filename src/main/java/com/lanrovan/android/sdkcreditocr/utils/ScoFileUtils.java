package com.lanrovan.android.sdkcreditocr.utils;

import android.graphics.Bitmap;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The file a card photo is kept in before it is sent (members on Companion, as its callers name
 * them).
 */
public class ScoFileUtils {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /** The app's cache file of the card photo. */
        public String getImagePath() {
            return new File(SDKManager.getInstance().getContext().getCacheDir(), "sco_card.jpg").getAbsolutePath();
        }

        /** Writes the bitmap as a JPEG at the path. */
        public void saveBitmap(Bitmap bitmap, String path) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
