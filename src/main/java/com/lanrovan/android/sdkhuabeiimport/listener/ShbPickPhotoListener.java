package com.lanrovan.android.sdkhuabeiimport.listener;

import android.graphics.Bitmap;

/**
 * The screenshot picked for the Huabei import: its JPEG as Base64 text and as a bitmap to show.
 */
public interface ShbPickPhotoListener {

    void onPhotoPicked(String base64, Bitmap bitmap);

    void onPhotoNotFound();
}
