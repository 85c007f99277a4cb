/*
 * Callback that receives the new Bitmap when the head picture changes.
 */
package com.lanrovan.android.usersdksocialsecurity;

import android.graphics.Bitmap;

public interface ILrHeadPicListener {
    public void onHeadPicChange(Bitmap headPic);
}
