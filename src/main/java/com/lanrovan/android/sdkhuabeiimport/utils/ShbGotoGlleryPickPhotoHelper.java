/*
 * Gets a picture either from the newest screenshot or from the system picker, compresses it into a
 * work file, and gives the caller a base64 copy plus a bitmap through ShbPickPhotoListener. Both
 * paths ask for READ_EXTERNAL_STORAGE through RxPermissions and confirm it with PermissionChecker,
 * showing a toast when it is missing. photoPath is the shared state: generatePhotoPath sets it,
 * pickFromGallery calls it directly, and pickFromActivityResult reaches it through
 * createPickIntent before the picker opens. The work file is deleted after use.
 */
package com.lanrovan.android.sdkhuabeiimport.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.PermissionChecker;
import android.util.Pair;
import android.widget.Toast;

import com.jalvotra.multimediamanager.MultimediaRepository;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.android.creditbaseui.utils.CbBase64;
import com.lanrovan.android.sdkhuabeiimport.listener.ShbPickPhotoListener;
import com.lanrovan.lib.common.utils.StrUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import rx.Subscriber;
import rx.functions.Action1;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * 花呗页面中调用系统相册操作的工具类
 */
public class ShbGotoGlleryPickPhotoHelper {

    /**
     * 选取图片后保存的本地路径
     */
    private String photoPath;

    /**
     * Takes the newest file in the screenshot folder instead of asking the user to choose one.
     * onPhotoNotFound is called only when no screenshot row is found. requestCode is used only as
     * the third compressToFile argument, times 1024, so 100 gives 102400.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void pickFromGallery(final Activity activity, final int requestCode, final ShbPickPhotoListener listener) {
        final RxPermissions rxPermissions = new RxPermissions(activity);
        // Everything below runs inside the Action1 callback, once the permission request reports
        // its result.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    //已有权限，读取最新的截屏
                    int readPermission = PermissionChecker.checkSelfPermission(activity,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    // The grant is checked a second time with PermissionChecker; either refusal
                    // shows the same toast and calls no listener method.
                    if (readPermission == PackageManager.PERMISSION_GRANTED) {
                        //读取最新一张截屏
                        Pair<Long, String> newInfo = findLatestScreenshot(activity);
                        //生成保存目标路径
                        generatePhotoPath();
                        //找到对应图片
                        if (newInfo != null && !StrUtils.isEmpty(newInfo.second)) {
                            //压缩后保存到目标路径
                            ShbImageUtil.compressToFile(MultimediaRepository.getInstance().loadImage(newInfo.second, true),
                                    photoPath, requestCode*1024);
                            // The listener is still called after an encoding failure, so it must
                            // accept an empty ocrImage.
                            String ocrImage = "";
                            try {
                                ocrImage = encodeFileToBase64(photoPath);
                            } catch (Exception e) {
                                //读取失败时上传空字符串
                            }
                            // The bitmap is loaded from photoPath before the delete that follows,
                            // because the file is gone afterwards.
                            listener.onPhotoPicked(ocrImage,MultimediaRepository.getInstance().getBitmap(photoPath,true));
                            //用完即删
                            new File(photoPath).delete();
                        }else{
                            listener.onPhotoNotFound();
                        }
                    } else {
                        //权限未开启,给用户提示可以到设置页面授权
                        Toast.makeText(activity, "您已禁用文件读取权限，请授予后重试", Toast.LENGTH_LONG).show();
                    }
                } else {
                    //无权限，给用户提示可以到设置页面授权
                    Toast.makeText(activity, "您已禁用文件读取权限，请授予后重试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 调起系统选取图片界面，并处理选中的图片
     *
     * @param listener    回调
     */
    public void pickFromActivityResult(final Activity activity, final int requestCode, final ShbPickPhotoListener listener) {
        //调起系统选取图片界面
        try {
            // createPickIntent runs here, before the picker opens, and resets photoPath. The
            // result handler later copies into that path, so a call to generatePhotoPath or
            // createPickIntent on this helper in between changes the target.
            RxActivityResult.on(activity)
                    .startIntent(createPickIntent())
                    .subscribe(new Subscriber() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onNext(Object o) {
                           // The raw Subscriber gives no type check, so each emitted item is cast
                           // to Result<Activity> here.
                           Result<Activity> result=(Result<Activity>) o;
                           handleResult(result);
                        }


                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        protected void handleResult(final Result<Activity> result){
                            //权限
                            final RxPermissions rxPermissions = new RxPermissions(activity);
                            // Permission is asked only after the picker returns, with the same
                            // double check and toast as pickFromGallery.
                            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE
                            ).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        //已有权限，直接拷贝
                                        int readPermission = PermissionChecker.checkSelfPermission(activity,
                                                Manifest.permission.READ_EXTERNAL_STORAGE);
                                        if (readPermission == PackageManager.PERMISSION_GRANTED) {
                                            // resultUri stays null unless resultCode() equals
                                            // RESULT_OK and data() is non-null; a null Uri makes the copy fail, so
                                            // the listener gets no call at all, not even
                                            // onPhotoNotFound.
                                            Uri resultUri = null;
                                            if (result.resultCode() == Activity.RESULT_OK) {
                                                if (result.data() != null) {
                                                    Intent galleryResult = result.data();
                                                    resultUri = galleryResult.getData();
                                                }
                                            }
                                            // dstFile is deleted after this block whether or not
                                            // the copy succeeded, so no copy is left in the DCIM
                                            // folder.
                                            File dstFile = new File(photoPath);
                                            boolean hasCopyFinish = ShbFileHelper.copyUriToFile(activity, resultUri, dstFile);
                                            //拷贝成功
                                            if (hasCopyFinish) {
                                                //压缩后保存到目标路径
                                                ShbImageUtil.compressToFile(MultimediaRepository.getInstance().loadImage(photoPath, true),photoPath, requestCode*1024);
                                                // compressToFile read photoPath and wrote back to
                                                // the same path, so the file encoded here is the
                                                // compressed image, not the raw copy.
                                                String ocrImage = "";
                                                try {
                                                    ocrImage = encodeFileToBase64(photoPath);
                                                } catch (Exception e) {
                                                    //读取失败时上传空字符串
                                                }
                                                // As in pickFromGallery, the bitmap is read before
                                                // the delete below.
                                                listener.onPhotoPicked(ocrImage,MultimediaRepository.getInstance().getBitmap(photoPath,true));
                                            }
                                            //用完即删
                                            dstFile.delete();
                                        } else {
                                            //权限未开启,给用户提示可以到设置页面授权
                                            Toast.makeText(activity, "您已禁用文件读取权限，请授予后重试", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        //无权限，给用户提示可以到设置页面授权
                                        Toast.makeText(activity, "您已禁用文件读取权限，请授予后重试", Toast.LENGTH_LONG).show();

                                    }
                                }
                            });
                        }

                        @Override
                        public void onCompleted() {
                        }

                        // onError does nothing, so a failed result stream reaches neither the
                        // listener nor a toast.
                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } catch (Exception e) {
            // This catch covers only what throws while the chain is being built and subscribed,
            // not the later callbacks.
            Toast.makeText(activity, "访问图片出错", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 调系统相册获取图片的Intent
     */
    public Intent createPickIntent() {
        //生成保存图片的路径
        generatePhotoPath();
        Intent pickIntent = new Intent();
        pickIntent.setAction(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        return pickIntent;
    }

    /**
     * 生成照片，保存图片路径
     */
    public void generatePhotoPath() {
        File rootFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File picturesFile = new File(rootFile.getAbsolutePath() + File.separator + "browser-photos");
        if (!picturesFile.exists()) {
            picturesFile.mkdirs();
        }
        // The file name is the current millisecond count plus .jpg; for example, 1234 gives
        // browser-photos/1234.jpg. Two calls in the same millisecond share a path.
        photoPath = picturesFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 把图片转换成base64的字符串形式，方便传到后台去
     *
     * @param path 图片路径
     * @return base64字符串
     * @throws IOException 读取文件失败
     */
    private String encodeFileToBase64(String path) throws IOException {
        // Reads the whole file into one array sized by file.length() and returns CbBase64's
        // encoding of it. An IOException goes to the caller, which falls back to an empty string.
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return CbBase64.encode(buffer);
    }

    /**
     * 查找当前最新Screenshot
     *
     * @return 修改时间和文件路径，找不到时为null
     */
    public Pair<Long, String> findLatestScreenshot(Context context) {
        Pair<Long, String> pair = null;
        try {
            String screenshotDirectory = getScreenshotDirectory();
            // The query matches BUCKET_ID against this value: the decimal String.hashCode of the
            // lower-cased folder path.
            String hashedBucketId = hashBucketId(screenshotDirectory);
            //要查询的字段
            String projection[] = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED};
            //条件
            String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
            //筛选参数
            String selectionArgs[] = {hashedBucketId};
            // Sorting by DATE_MODIFIED descending puts the newest image first, so only the first
            // row is read, giving its date-modified value and file path.
            Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            //最新的
            if (query.moveToFirst()) {
                pair = new Pair<>(query.getLong(query.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)),
                        query.getString(query.getColumnIndex(MediaStore.Images.Media.DATA)));
            }
            if (!query.isClosed()) {
                query.close();
            }
            if (pair != null) {
                return pair;
            }
        } catch (Exception e) {
            // Any exception, including a null cursor, ends in null, the same result as a folder
            // with no rows.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 目录的hash码
     */
    private static String hashBucketId(String bucket) {
        // String.hashCode can be negative, so the id may start with a minus sign.
        return String.valueOf(bucket.toLowerCase().hashCode());
    }

    /**
     * 获取截屏对应目录
     */
    public static String getScreenshotDirectory() {
        // Candidates are tried in order: DCIM/Screenshots, Pictures/Screenshots, then Screenshot.
        // The first that exists and has at least one entry wins. For example, an empty
        // DCIM/Screenshots with files in Pictures/Screenshots returns the latter.
        String picRoot = Environment.getExternalStorageDirectory().toString();
        String folder1 = picRoot + "/DCIM/Screenshots";
        File file1 = new File(folder1);
        if (file1.exists() && file1.list().length != 0) {
            return folder1;
        }
        String folder2 = picRoot + "/Pictures/Screenshots";
        File file2 = new File(folder2);
        if (file2.exists() && file2.list().length != 0) {
            return folder2;
        }
        String folder3 = picRoot + "/Screenshot";
        File file3 = new File(folder3);
        if (file3.exists() && file3.list().length != 0) {
            return folder3;
        }
        String folder4 = picRoot + "/截屏";
        // This last candidate is returned without any check, so a missing folder still yields a
        // path, and the MediaStore query simply finds no rows.
        return folder4;
    }
}
