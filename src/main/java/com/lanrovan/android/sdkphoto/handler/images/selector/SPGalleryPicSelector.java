package com.lanrovan.android.sdkphoto.handler.images.selector;

import android.content.Intent;
import android.provider.MediaStore;

import com.android.wacai.webview.utils.WvFileUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;

/**
 * A picture chosen from the gallery, copied into a new file.
 */
public class SPGalleryPicSelector implements SPIRepoSelector {

    private String mImagePath;

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    @Override
    public void onResult(Intent data) {
        File file = WvFileUtils.createLanrovanPhotoFile(System.currentTimeMillis() + ".jpg");
        if (data != null && WvFileUtils.saveUriDataTo(SDKManager.getInstance().getContext(), data.getData(), file)) {
            mImagePath = file.getAbsolutePath();
        }
    }

    @Override
    public String getImagePath() {
        return mImagePath;
    }
}
