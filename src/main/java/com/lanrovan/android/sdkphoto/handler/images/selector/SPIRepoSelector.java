package com.lanrovan.android.sdkphoto.handler.images.selector;

import android.content.Intent;

/**
 * Where a picture comes from: the screen that gives it and the file it ends in.
 */
public interface SPIRepoSelector {

    Intent createIntent();

    void onResult(Intent data);

    String getImagePath();
}
