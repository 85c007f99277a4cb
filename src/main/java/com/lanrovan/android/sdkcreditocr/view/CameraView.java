/*
 * Shows a live camera preview on a SurfaceView and captures a photo that is saved to a file and
 * sent for bank-card recognition. The camera field is shared between the surface callbacks and the
 * public methods. It is opened when the surface is created, configured and previewed when the
 * surface changes, and released and nulled when the surface is destroyed. Each public method that
 * touches the camera checks it for null, so calls made while no surface exists do nothing.
 */
package com.lanrovan.android.sdkcreditocr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrovan.android.sdkcreditocr.entity.ScoBankCardRecogResult;
import com.lanrovan.android.sdkcreditocr.remote.ScoRemoteClient;
import com.lanrovan.android.sdkcreditocr.utils.ScoFileUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.IOException;
import java.util.List;

/**
 * 拍照显示预览View
 */
public class CameraView extends SurfaceView {

    private SurfaceHolder surfaceHolder = null;
    private Camera camera;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (camera == null) {
                    return;
                }
                Camera.Parameters parameters = camera.getParameters();
                parameters.setPictureFormat(ImageFormat.JPEG);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                Camera.Size previewSize = findLargestPreviewSize(parameters);
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                Camera.Size pictureSize = findMatchingPictureSize(parameters, previewSize);
                if (pictureSize != null) {
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);
                }
                camera.setParameters(parameters);
                camera.startPreview();
                camera.cancelAutoFocus();
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                camera = Camera.open();
                try {
                    // Camera.open() with no argument opens the first back-facing camera;
                    // setDisplayOrientation rotates only the preview by 90 degrees, not the
                    // captured JPEG data.
                    camera.setDisplayOrientation(90);
                    camera.setPreviewDisplay(holder);
                } catch (IOException e) {
                    camera.release();
                    camera = null;
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                }
                camera = null;
            }
        });
    }

    /**
     * 拍照
     */
    public void takePicture(final Response.Listener<ScoBankCardRecogResult> responseListener, final WacErrorListener errorListener) {
        // Without a camera the call returns silently, and neither listener is ever invoked.
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // ARGB_4444 stores 2 bytes per pixel instead of ARGB_8888's 4, which lowers
                    // the chance of the OutOfMemoryError caught below.
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    System.currentTimeMillis();
                    Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

                    // 上传服务器
                    ScoFileUtils.Companion.saveBitmap(tempBitmap, ScoFileUtils.Companion.getImagePath());
                    // getImagePath supplies both the save target above and the path handed to
                    // recognizeBankCard.
                    ScoRemoteClient.Companion.getInstance(getContext()).recognizeBankCard(ScoFileUtils.Companion.getImagePath(), responseListener, errorListener);
                    // The preview stays stopped after a capture until startPreview is called.
                    stopPreview();
                    tempBitmap.recycle();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // A memory failure while decoding reaches the caller through errorListener,
                    // wrapped as a WacError around a VolleyError.
                    errorListener.onErrorResponse(new WacError(new VolleyError(e)));
                }

            }
        });
    }

    /**
     * 预览
     */
    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * 尽可能选择高分辨率
     */
    public Camera.Size findLargestPreviewSize(Camera.Parameters parameters) {

        // A candidate is kept only when both its width and height are at least the current best,
        // so the result depends on list order. For [1280x960, 1920x1080, 1600x1200] it takes
        // 1280x960, then 1920x1080, then rejects 1600x1200 because 1600 < 1920, returning
        // 1920x1080. An empty list returns null.
        Camera.Size defaultReturnSize = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes.size() > 0) {

            int maxWidth = 0;
            int maxHeight = 0;

            for (Camera.Size size : sizes) {

                if (size.width >= maxWidth && size.height >= maxHeight) {

                    maxWidth = size.width;
                    maxHeight = size.height;
                    defaultReturnSize = size;

                }

            }

        }

        return defaultReturnSize;

    }

    /**
     * 根据尺寸选择相机拍照尺寸
     */
    public Camera.Size findMatchingPictureSize(Camera.Parameters parameters, Camera.Size previewSize){

        // Returns an exact width-and-height match at once; otherwise it returns the size with the
        // smallest width difference, the first one on ties. For preview 1920x1080 and [4000x3000,
        // 2048x1536, 1920x1088], diffs 2080 and 128 are taken in turn, then 1920x1088 wins with
        // diff 0. An empty list returns null, and surfaceChanged then leaves the picture size
        // unchanged.
        Camera.Size defaultReturnSize = null;
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        if (sizes.size() > 0) {

            int smallestDiff = Integer.MAX_VALUE;

            for (Camera.Size size : sizes) {

                if(size.width == previewSize.width && size.height == previewSize.height){
                    return size;
                }

                if(Math.abs(size.width - previewSize.width) < smallestDiff){

                    defaultReturnSize = size;
                    smallestDiff = Math.abs(size.width - previewSize.width);

                }

            }

        }

        return defaultReturnSize;

    }

}
