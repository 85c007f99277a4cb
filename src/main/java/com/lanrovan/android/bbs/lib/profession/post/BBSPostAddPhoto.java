/*
 * Adds photos to a post. A tap asks for storage permission, then shows a camera-or-gallery menu
 * that produces image paths through Rx observables built on activity results. Those paths are
 * processed by BBSFileUtils on an io worker and filtered to files that exist. The files are then
 * handed back on the main thread to the ChooseImgListener, and each one is uploaded through
 * BBSRemoteClient. All uploads share pendingUploads, so the listener gets onUploadsFinished when
 * the last one ends, whether it succeeded or failed. Point is called when the picker opens and
 * when camera or gallery is chosen.
 */
package com.lanrovan.android.bbs.lib.profession.post;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.utils.BBSFileUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.lib.imagepicker.ImagePicker;
import com.lanrovan.lib.imagepicker.ImagePickerConfig;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * 添加照片
 */
public class BBSPostAddPhoto implements BBSPostContract.BBSPostBottomButton {

    private Activity activity;
    private View view;
    private BBSBasePostPresenter.ChooseImgListener chooseImgListener;
    private Point pointListener;
    /**
     * One Runnable for each upload started by uploadFiles and not yet finished; onUploadsFinished
     * fires when this list drops back to empty.
     */
    private List<Runnable> pendingUploads;

    public BBSPostAddPhoto(Activity activity, BBSBasePostPresenter.ChooseImgListener chooseImgListener, Point pointListener) {
        this.activity = activity;
        this.chooseImgListener = chooseImgListener;
        this.pointListener = pointListener;
        this.pendingUploads = new ArrayList<>();

        // Hands uploadFile to the listener, so the listener can push a single file through the
        // same upload and pendingUploads bookkeeping.
        chooseImgListener.setUploadImage(this::uploadFile);
    }


    @Override
    public Direction getDirection() {
        return Direction.RIGHT;
    }

    @Override
    public View createView(ViewGroup parent, LayoutInflater inflater) {
        // The view is inflated once and cached; later calls return the same instance with its
        // click listener already set.
        if (view == null) {
            view = inflater.inflate(R.layout.bbs_post_add_photo, parent, false);
            view.setOnClickListener(v -> onPhotoClicked(v));
        }
        return view;
    }

    private void onPhotoClicked(View v) {
        // Reported on every tap, before the storage permission result is known and whatever that
        // result is.
        pointListener.onPickerOpened();
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::handleStoragePermission);
    }

    private void handleStoragePermission(Boolean granted) {
        if (granted) {
            showPickerDialog();
        } else {
            BBSToastGenerator.show(activity.getString(R.string.bbs_permission_error));
        }
    }

    private void showPickerDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The item index picks the source: 0 starts the camera flow, 1 the gallery flow, and any
        // other index is ignored in onMenuItemSelected.
        builder.setItems(R.array.bbs_take_photo_menu, (dialog, which) -> onMenuItemSelected(dialog, which));
        builder.create().show();
    }

    private void onMenuItemSelected(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Camera permission is requested on its own; a denial and an error from the
                // request both end in the same permission toast.
                new RxPermissions(activity)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(this::onCameraPermissionResult, this::showPermissionError);
                // Runs as soon as the request is subscribed, not after the user grants it.
                pointListener.onCameraChosen();
                break;
            case 1:
                // No permission beyond the storage one granted before the menu was shown is
                // requested for the gallery.
                Utils.pickFromGallery(activity)
                        .subscribe(this::scheduleProcessing, BBSPostAddPhoto::showPickerError);
                pointListener.onGalleryChosen();
                break;
            default:
                break;
        }
    }

    private void onCameraPermissionResult(Boolean granted) {
        if (granted) {
            // When no camera intent can be built, pickFromCamera emits an error, and
            // showCameraError shows its message as a toast.
            Utils.pickFromCamera(activity)
                    .subscribe(this::scheduleProcessing, BBSPostAddPhoto::showCameraError);
        } else {
            BBSToastGenerator.show(activity.getString(R.string.bbs_permission_error));
        }
    }

    private void showPermissionError(Throwable throwable) {
        BBSToastGenerator.show(activity.getString(R.string.bbs_permission_error));
    }

    private static void showCameraError(Throwable throwable) {
        if (throwable != null) {
            BBSToastGenerator.show(throwable.getMessage());
        }
    }

    private static void showPickerError(Throwable throwable) {
        if (throwable != null) {
            BBSToastGenerator.show(throwable.getMessage());
        }
    }

    private void scheduleProcessing(List<String> paths) {
        // Moves the work off the main thread; processImages does file work synchronously and posts
        // its UI calls back through the main-thread scheduler.
        Schedulers.io().createWorker().schedule(() -> processImages(paths));
    }

    private void processImages(List paths) {
        // Every listener call here is posted to the main thread because this method runs on an io
        // worker.
        AndroidSchedulers.mainThread().createWorker().schedule(chooseImgListener::showProcessing);

        List<String> resultPaths = BBSFileUtils.processImages(paths);

        AndroidSchedulers.mainThread().createWorker().schedule(chooseImgListener::onChooseCancelled);

        // Keeps only non-empty paths that exist on disk, e.g. results ["a.jpg", "", "b.jpg"] with
        // b.jpg missing leave just a.jpg.
        List<File> files = new ArrayList<>();
        for (String path : resultPaths) {
            if (!TextUtils.isEmpty(path)) {
                final File file = new File(path);
                if (file.exists()) {
                    files.add(file);
                }
            }
        }

        // When no file survives, onImagesChosen is not posted and no upload starts.
        if (!files.isEmpty()) {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> onImagesChosen(files));
        }
    }

    private void onImagesChosen(final List<File> files) {
        chooseImgListener.onImagesAdded(files);
        // After onImagesAdded for the whole batch, uploadFiles also calls onImageAdded for each
        // file.
        uploadFiles(files);
    }

    protected void uploadFile(File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        uploadFiles(files);
    }

    protected void uploadFiles(List<File> files) {
        for (final File file : files) {
            chooseImgListener.onImageAdded(file);
            // The runnable is added to pendingUploads before run(), so its completion callback can
            // find and remove this same instance.
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    uploadToServer(file, () -> onUploadDone());
                }

                private void onUploadDone() {
                    // Here this is the anonymous Runnable, the instance added below. Example: two
                    // files add two entries; the first finish leaves one, and the second leaves
                    // none and triggers onUploadsFinished.
                    pendingUploads.remove(this);
                    if (pendingUploads.size() == 0) {
                        chooseImgListener.onUploadsFinished();
                    }
                }
            };

            pendingUploads.add(runnable);
            runnable.run();
        }
    }

    protected void uploadToServer(final File file, final RunnableFinishListener finishListener) {
        // A failure calls onImageRetry for the file and still calls finish, so a failed upload
        // also leaves pendingUploads.
        final WacErrorListener errorListener = new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError e) {
                chooseImgListener.onImageRetry(file);
                if (finishListener != null) {
                    finishListener.finish();
                }
            }
        };

        // A non-empty response body counts as success; onUploadResponse sends an empty one through
        // this same error listener, so retry and finish run as for a network error.
        BBSRemoteClient.uploadImage(file, response -> onUploadResponse(errorListener, file, finishListener, response), errorListener);
    }

    private void onUploadResponse(WacErrorListener errorListener, File file, RunnableFinishListener finishListener, String result) {
        if (TextUtils.isEmpty(result)) {
            // 上传完毕，返回结果空
            errorListener.onErrorResponse(new WacError(new VolleyError("Empty Response")));
        } else {
            // 上传完毕，返回结果正常
            chooseImgListener.onImageUploaded(file, result);
            if (finishListener != null) {
                finishListener.finish();
            }
        }
    }

    //打开相册相关
    static class Utils {
        static Observable<List<String>> pickFromCamera(final Activity activity) {
            // The target file is created before the intent; if createImageFile gives null,
            // createCameraIntent returns null and the observable fails.
            final File imgFile = BBSFileUtils.createImageFile(BBSFileUtils.getImageDirectory());
            final Intent cameraIntent = createCameraIntent(activity, imgFile);

            if (cameraIntent != null) {
                // Observable.create delays launching the camera until something subscribes.
                return Observable.create(subscriber -> {
                    startCameraCapture(activity, cameraIntent, imgFile, subscriber);
                });
            } else {
                return Observable.error(new Exception(activity.getString(R.string.bbs_open_camera_error)));
            }
        }

        private static void startCameraCapture(Activity activity, Intent cameraIntent, File imgFile, rx.Subscriber subscriber) {
            RxActivityResult.on(activity)
                    .startIntent(cameraIntent)
                    .subscribe(result -> {
                        handleCameraResult(imgFile, subscriber, result);
                    });
        }

        private static void handleCameraResult(File imgFile, rx.Subscriber subscriber, Result result) {
            // Emits the one captured path only on RESULT_OK with the file present. onCompleted is
            // always called, so a cancelled capture completes with nothing emitted and no
            // processing starts.
            if (result.resultCode() == Activity.RESULT_OK && imgFile.exists()) {
                final List<String> paths = new ArrayList<>();
                paths.add(imgFile.getAbsolutePath());
                subscriber.onNext(paths);
            }
            subscriber.onCompleted();
        }

        static Observable<List<String>> pickFromGallery(final Activity activity) {
            return Observable.create(subscriber -> {
                startGalleryPicker(activity, subscriber);
            });
        }

        private static void startGalleryPicker(Activity activity, rx.Subscriber subscriber) {
            // The picker configuration is reset to multi-select with an in-picker camera each time
            // the gallery opens.
            ImagePicker.init(ImagePickerConfig.builder().multiSelect(true).showCamera(true).build());
            Intent galleryIntent = ImagePicker.getPickIntent(activity, 9);
            RxActivityResult.on(activity)
                    .startIntent(galleryIntent)
                    .subscribe(result -> {
                        handlePickerResult(subscriber, result);
                    });
        }

        private static void handlePickerResult(rx.Subscriber subscriber, Result result) {
            final Intent resultIntent = result.data();
            if (result.resultCode() == Activity.RESULT_OK && resultIntent != null) {
                // The selected paths come back as a string list extra under this key.
                final List<String> paths = resultIntent.getStringArrayListExtra("ExtraSelectPicList");
                subscriber.onNext(paths);
            }
            // Completing even on cancel or missing data ends the stream without emitting anything.
            subscriber.onCompleted();
        }

        private static Intent createCameraIntent(Activity activity, File imgFile) {
            Intent captureIntent = null;
            // Returns null when there is no target file or external storage is unavailable;
            // pickFromCamera turns that into the open-camera error.
            if (imgFile != null && BBSFileUtils.isExternalStorageAvailable()) {
                captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, imgFile.getAbsolutePath());
                // The inserted MediaStore row records imgFile's path, and its uri becomes the
                // camera's output target; handleCameraResult later checks imgFile.exists() to
                // confirm the capture.
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            return captureIntent;
        }
    }

    /**
     * Called once for each upload when it ends, on success and on failure.
     */
    public interface RunnableFinishListener {
        void finish();
    }

    public interface Point {
        void onPickerOpened();

        void onGalleryChosen();

        void onCameraChosen();
    }
}
