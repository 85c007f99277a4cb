/*
 * Lets the user take an avatar from the camera or the gallery, crop it to a square, shrink it and
 * upload it, then reports the server-side path through an RxJava Observable. Each public method
 * returns an Observable that does nothing until it is subscribed. Subscribing launches the camera
 * or the picker through RxActivityResult, and that result callback opens BBSCropActivity. The crop
 * result then schedules the upload on an io worker, and the Volley callbacks finally emit the path
 * or an error. The same Subscriber is handed down through every step. Errors with a message are
 * also toasted, while cancellations use an empty message and stay silent.
 */
package com.lanrovan.android.bbs.lib.profession.avatar;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.volley.Response;
import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.utils.BBSFileUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class BBSAvatarUtils {
    /**
     * Every Observable here is wrapped this way, so a failure raised at any stage is toasted.
     * doOnError only observes the error and still passes it on to the subscriber.
     */
    private static Observable<String> withErrorToast(Observable<String> obs) {
        return obs.doOnError(throwable -> {
            showError(throwable);
        });
    }

    private static void showError(Throwable throwable) {
        // The empty-message check lets the cancellation errors, which are built with "", pass
        // through without a toast.
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            BBSToastGenerator.show(throwable.getMessage());
        }
    }

    /**
     * <p>
     * 启动相机，捕获图像
     *
     * @param activity 启动的Activity
     * @return 上传后的头像路径
     */
    public static Observable<String> captureImage(final Activity activity) {
        // Storage is checked before any file is created, and on failure an error Observable is
        // returned at once, so no camera is launched.
        if (!BBSFileUtils.isStorageAvailable()) {
            return withErrorToast(Observable.error(new Exception(activity
                    .getString(R.string.bbs_open_camera_error_by_storage))));
        }
        // The target file is created eagerly when this method is called, before anyone subscribes.
        final File file = BBSFileUtils.createFile(BBSFileUtils.newFileName());
        try {
            Intent intent = new Intent
                    (MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues(1);
            // A MediaStore row is inserted with its DATA column set to the file path, which yields
            // a content Uri. That Uri is passed as EXTRA_OUTPUT so the camera writes the image to
            // the file that cropImage later reads by path.
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
            // The camera starts only on subscribe, and it starts again for each new subscription,
            // with every run writing to the same file.
            return withErrorToast(Observable.create((Observable.OnSubscribe<String>) subscriber -> {
                launchCameraForResult(activity, intent, file, subscriber);
            }));
        } catch (Exception e) {
            return withErrorToast(Observable.error(new Exception(activity
                    .getString(R.string.bbs_open_camera_error))));
        }
    }

    private static void launchCameraForResult(final Activity activity, Intent intent, final File file, final Subscriber subscriber) {
        RxActivityResult.on(activity).startIntent(intent).subscribe(result -> {
            handleCameraResult(file, activity, subscriber, result);
        });
    }

    private static void handleCameraResult(File file, Activity activity, Subscriber subscriber, Result result) {
        // RESULT_OK continues to the crop step with the same subscriber. RESULT_CANCELED ends in a
        // silent error, and any other code reports the camera error.
        if (result.resultCode() == Activity.RESULT_OK) {
            cropImage(file.getAbsolutePath(), activity).subscribe(subscriber);
            return;
        }
        if (result.resultCode() == Activity.RESULT_CANCELED) {
            subscriber.onError(new Exception(""));
            return;
        }
        subscriber.onError(new Exception(activity
                .getString(R.string.bbs_open_camera_error)));
    }

    /**
     * <p>
     * 从相册选取图片
     *
     * @param activity 照片选取完毕之后，发送回调给这个Activity
     * @return 上传后的头像路径
     */
    public static Observable<String> pickFromAlbum(final Activity activity) {
        if (!BBSFileUtils.isStorageAvailable()) {
            return withErrorToast(Observable.error(new Exception(activity
                    .getString(R.string.bbs_open_album_error_by_storage))));
        }
        final File file = BBSFileUtils.createFile(BBSFileUtils.newFileName());
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            return withErrorToast(Observable.create((Observable.OnSubscribe<String>) subscriber -> {
                launchForResult(activity, intent, file, subscriber);
            }));
        } catch (Exception e) {
            return withErrorToast(Observable.error(new Exception(activity
                    .getString(R.string.bbs_open_album_error))));
        }
    }

    private static void launchForResult(final Activity activity, Intent intent, final File file, final Subscriber subscriber) {
        RxActivityResult.on(activity).startIntent(intent).subscribe(result -> {
            handleAlbumResult(activity, file, subscriber, result);
        });
    }

    private static void handleAlbumResult(Activity activity, File file, Subscriber subscriber, Result result) {
        Intent data = result.data();
        // Continuing to the crop step needs RESULT_OK, non-null data and a successful copy.
        // Otherwise control falls through, so an OK result with no Uri, or with a failed copy,
        // reports the album error instead of a silent cancel.
        if (result.resultCode() == Activity.RESULT_OK
                && data != null) {
            Uri uri = data.getData();
            // The picked content is copied into the local file so that the crop and upload steps
            // can work with a plain file path.
            if (copyUriToFile(activity, uri, file)) {
                cropImage(file.getAbsolutePath(), activity).subscribe(subscriber);
                return;
            }
        }

        if (result.resultCode() == Activity.RESULT_CANCELED) {
            subscriber.onError(new Exception(""));
            return;
        }
        subscriber.onError(new Exception(activity
                .getString(R.string.bbs_open_album_error)));
    }

    private static Observable<String> cropImage(final String filePath, final Activity activity) {
        // The repository entry for the path is invalidated and processImage runs on the freshly
        // written file before the crop screen opens.
        MultimediaRepository.getInstance().invalidate(filePath);
        ImageUtil.processImage(filePath);

        final Intent it = new Intent(activity, BBSCropActivity.class);
        it.putExtra("extra_bitmap_path", filePath);
        // A ratio of 1.0 is sent, because the crop activity treats a missing or non-positive ratio
        // as a cancellation.
        it.putExtra("extra_ratio_of_width", 1.0f);
        return withErrorToast(Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            launchCrop(activity, it, filePath, subscriber);
        }));
    }

    private static void launchCrop(Activity activity, Intent intent, final String filePath, final Subscriber subscriber) {
        RxActivityResult.on(activity).startIntent(intent).subscribe(result -> {
            handleCropResult(filePath, subscriber, result);
        });
    }

    private static void handleCropResult(String filePath, Subscriber subscriber, Result result) {
        if (result.resultCode() == Activity.RESULT_OK) {
            // The upload runs on an io worker because loadBitmap decodes and scales bitmaps. The
            // worker is released in finally as soon as uploadAvatar returns, which happens right
            // after the request is queued, so the Volley callbacks arrive later and outside the
            // worker.
            Scheduler.Worker worker = Schedulers.io().createWorker();
            worker.schedule(() -> {
                try {
                    uploadAvatar(filePath, subscriber);
                } finally {
                    worker.unsubscribe();
                }
            });
        } else {
            // Any crop result other than OK, including leaving through the back button, becomes a
            // silent error.
            subscriber.onError(new Exception(""));
        }
    }

    private static void uploadAvatar(String filePath, Subscriber subscriber) {
        // The shrunken image is encoded into a second, fresh file, and the crop output at filePath
        // is left as it is.
        File file = BBSFileUtils.createFile(BBSFileUtils.newFileName());

        Bitmap bitmap = loadBitmap(filePath);
        if (bitmap != null && BBSFileUtils.saveBitmap(bitmap, file.getAbsolutePath())) {
            Response.Listener<JSONObject> listener = object -> handleUploadResponse(subscriber, object);
            WacErrorListener errorListener = new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    String errMsg = "上传图片失败";
                    // The fixed failure message is kept unless the error carries a VolleyError and
                    // has a non-empty message.
                    if (wacError != null && wacError.getVolleyError() != null
                            && !TextUtils.isEmpty(wacError.getErrMsg())) {
                        errMsg = wacError.getErrMsg();
                    }
                    subscriber.onError(new Exception(errMsg));
                }
            };

            BBSToastGenerator.show("正在上传头像");
            postAvatar(file, listener, errorListener);
        } else {
            subscriber.onError(new Exception("获取图片失败"));
        }
    }

    private static void handleUploadResponse(Subscriber subscriber, JSONObject object) {
        // optString returns "" when "path" is missing, so a reply that passed the errorCode check
        // can still end here as an error.
        String originPath = object.optString("path");
        if (TextUtils.isEmpty(originPath)) {
            subscriber.onError(new Exception("上传图片失败"));
        } else {
            // The path is emitted and the stream completed before the success toast is shown.
            subscriber.onNext(originPath);
            subscriber.onCompleted();
            BBSToastGenerator.show("上传头像成功");
        }
    }

    private static boolean copyUriToFile(Activity activity, Uri uri, File file) {
        // A null Uri returns false, which handleAlbumResult treats like a failed pick.
        if (uri == null) {
            return false;
        }
        ContentResolver cr = activity.getContentResolver();
        InputStream is = null;
        OutputStream os = null;
        String path = null;
        try {
            is = cr.openInputStream(uri);
            DataInputStream dis = new DataInputStream(is);
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length = 0;
            // The loop copies 1024 bytes at a time until read returns -1. A read of 0 writes
            // nothing and loops again.
            while (length != -1) {
                length = dis.read(buffer, 0, 1024);
                if (length > 0) {
                    os.write(buffer, 0, length);
                }
            }
            os.flush();
            path = file.getAbsolutePath();
        } catch (Exception e) {
            // Any exception returns false, but finally still closes both streams. Because path is
            // still null in that case, processImage is skipped.
            e.printStackTrace();
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }

            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }

            // path is set only after a complete copy and flush, so processImage never runs on a
            // partial file.
            if (path != null) {
                ImageUtil.processImage(path);
            }
        }
        return true;
    }

    private static Bitmap loadBitmap(String imagePath) {
        MultimediaRepository m = MultimediaRepository.getInstance();
        Bitmap bmp = m.getBitmap(imagePath);
        // The cached bitmap is tried first and then a decode from disk. If both give null,
        // uploadAvatar reports that it could not get the image.
        if (bmp == null) {
            bmp = BitmapFactory.decodeFile(imagePath);
        }
        if (bmp == null) {
            return null;
        }

        int min;
        if (bmp.getWidth() > bmp.getHeight()) {
            min = bmp.getHeight();
        } else {
            min = bmp.getWidth();
        }
        // cropSquare only crops when both sides strictly exceed the edge, so subtracting one makes
        // that test pass for any decoded image. For example, 1200x800 gives min 799, and 500x500
        // gives 499, which crops to 499x499 at offset 0.
        min -= 1;

        Bitmap bmpCropSquare = cropSquare(bmp, min);
        // If cropping fails, the original uncropped bitmap goes on to the scaling step.
        if (bmpCropSquare != null) {
            bmp = bmpCropSquare;
        }

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int limit = 180;
        // The bitmap is scaled by the smaller of the two ratios so both sides end up at most 180
        // with the aspect kept. For example, 799x799 scales by 180/799 to 180x180. Bitmaps already
        // within 180 are returned unscaled.
        if (width > limit || height > limit) {
            float wScale = (float) limit / width;
            float hScale = (float) limit / height;
            float scale = wScale < hScale ? wScale : hScale;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);

            Bitmap result = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
            return result;
        }
        return bmp;
    }

    /**
     * 把Bitmap 切成正方形
     *
     * @param glWidth 正方形的边长
     */
    private static Bitmap cropSquare(Bitmap bmp, int glWidth) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        // 宽高都大于边长时才切图
        if (width > glWidth && height > glWidth) {

            // 先按短边缩放到边长
            int scaled = Math.max(width, height) * glWidth / Math.min(width, height);

            // scaled is the long side times the edge divided by the short side, in truncating
            // integer math, so the short side becomes exactly glWidth. For example, 1200x800 with
            // edge 799 gives 1200*799/800 = 1198, so the bitmap becomes 1198x799.
            try {
                if (width > height) {
                    width = scaled;
                    height = glWidth;
                } else {
                    height = scaled;
                    width = glWidth;
                }
                bmp = Bitmap.createScaledBitmap(bmp, width, height, true);
            } catch (Exception e) {
                return null;
            }

            // These offsets center the square along the long side, and the short-side offset is 0.
            // For 1198x799, x = (1198-799)/2 = 199 and y = 0.
            int x = (width - glWidth) / 2;
            int y = (height - glWidth) / 2;

            try {
                Bitmap cropped = Bitmap.createBitmap(bmp, x, y, glWidth, glWidth);
                // The scaled intermediate is recycled once the crop is copied out. A failure at
                // either step returns null instead of a partial result.
                bmp.recycle();
                bmp = cropped;
            } catch (Exception e) {
                return null;
            }
        }
        // The bitmap comes back unchanged when either side is at or below glWidth.
        return bmp;
    }

    private static void postAvatar(File file, Response.Listener<JSONObject> listener, WacErrorListener errorListener) {
        // The request is added to the default queue, and its outcome arrives only through the two
        // listeners.
        final BBSAvatarUploader request = new BBSAvatarUploader("/avatar/upload", file, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }
}
