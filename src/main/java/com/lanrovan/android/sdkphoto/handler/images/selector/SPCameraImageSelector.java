package com.lanrovan.android.sdkphoto.handler.images.selector;

import android.content.Intent;
import android.provider.MediaStore;

import com.android.wacai.webview.PlanckFileProvider;
import com.android.wacai.webview.utils.WvFileUtils;

import java.io.File;

/**
 * A picture taken with the camera into a new file.
 */
public class SPCameraImageSelector implements SPIRepoSelector {

    private final File mFile = WvFileUtils.createLanrovanPhotoFile(System.currentTimeMillis() + ".jpg");

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PlanckFileProvider.uriForFile(mFile.getAbsolutePath()));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    @Override
    public void onResult(Intent data) {
    }

    @Override
    public String getImagePath() {
        return mFile.getAbsolutePath();
    }
}
