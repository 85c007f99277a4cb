/*
 * Lets the user choose a new avatar and prepares it for upload, driven by the int extra under
 * SET_HEAD_PIC_ACTION. On the first onResume it launches the camera, the gallery picker or
 * EditDefaultAvatar, and any other value finishes the activity at once. Camera and gallery images
 * both land in the head-picture cache file from LrHeadPicUtils and go to CropActivity for a square
 * crop. onActivityResult then shrinks the crop to at most picSize pixels a side, writes it back
 * over the same file, drops that path's cached bitmap and starts the upload. A result other than
 * RESULT_OK finishes the activity.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.utils.LrHeadPicUtils;
import com.lanrovan.android.usersdksocialsecurity.widget.LrLoadingDialog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EditHeadPic extends Activity {


    // 新的头像
    private Bitmap newHeadPic;

    /** 改变头像的图片尺寸 */
    private final static int picSize = 180;
    /**
     * Keeps onResume from launching the picker more than once, since onResume runs again on return
     * from the camera, gallery or crop screen.
     */
    private boolean isFirstStart = true;


    /**
     * Intent extra key read in onResume; its value is expected to be one of the ACTION_ codes
     * below.
     */
    public static final String SET_HEAD_PIC_ACTION = "action";
    public static final int ACTION_TAKE_PHOTO = 103;
    public static final int ACTION_CHOOSE_PIC = 104;
    public static final int ACTION_CHOOSE_DEFAULT = 105;
    /**
     * Request codes for startActivityForResult; each must differ from the others because
     * onActivityResult dispatches on them in one switch.
     */
    public static final int RC_IMAGE_CAMERA = 100;
    //相册中选取
    public static final int RC_IMAGE_GALLERY = 101;
    //头像裁剪
    public static final int RC_CROP_IMAGE = 102;
    //系统头像
    public static final int RC_DEFAULT_AVATAR = 106;


    /**
     * Created lazily by showLoadingDialog and set back to null by hideLoadingDialog.
     */
    private LrLoadingDialog mLoadingDialog;



    @Override
    protected void onResume() {
        super.onResume();
        if (this.isFirstStart) {
            this.isFirstStart = false;
            // A missing extra gives -1, which reaches the default branch and closes the activity.
            int action = getIntent().getIntExtra(SET_HEAD_PIC_ACTION, -1);
            switch (action) {
                case ACTION_TAKE_PHOTO:
                    gotoCamera();
                    break;
                case ACTION_CHOOSE_PIC:
                    LrHeadPicUtils.getHeadPicCacheFile();
                    gotoGallery();
                    break;
                case ACTION_CHOOSE_DEFAULT:
                    LrHeadPicUtils.getHeadPicCacheFile();

                    gotoSysLib();
                    break;
                default:
                    finish();
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the camera, the picker or the crop screen ends here, so backing out at any
        // step closes this activity.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            finish();
        } else {
            switch (requestCode) {
                case RC_CROP_IMAGE:
                    // CropActivity wrote its result to the cache file; scaling it, saving over the
                    // same file and invalidating the repository entry makes later reads of that
                    // path see the new image before upLoadHeadPic runs.
                    newHeadPic = scaleBitmap(LrHeadPicUtils.getHeadPicCacheFile().getAbsolutePath());
                    // 保存图片
                    LrHeadPicUtils.saveBitmap(newHeadPic, LrHeadPicUtils.getHeadPicCacheFile());
                    MultimediaRepository.getInstance().invalidate(LrHeadPicUtils.getHeadPicCacheFile().getAbsolutePath());
                    LrHeadPicUtils.upLoadHeadPic(this);
                    break;
                case RC_IMAGE_CAMERA:
                    // The camera saved straight into the cache file through EXTRA_OUTPUT, so
                    // cropping starts from that path and data is not read.
                    cropImage(LrHeadPicUtils.getHeadPicCacheFile().getAbsolutePath());
                    break;
                case RC_IMAGE_GALLERY:
                    // 从相册中获取图片后进行裁剪
                    backFromGallery(data);
                    break;


                // The default-avatar screen handles the choice itself; nothing is done here and
                // this path does not finish the activity.
                case RC_DEFAULT_AVATAR:
                    //不操作
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    finish();
                    break;
            }
        }
    }

    /**
     * Asks the camera app to write its photo to the cache file through a file Uri. A null cache
     * file or unmounted external storage finishes the activity, and a failure to start the camera
     * shows a toast and then finishes.
     */
    private void gotoCamera() {
        File cacheFile = LrHeadPicUtils.getHeadPicCacheFile();
        if (cacheFile != null && checkSDCardWithWarning()) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri imageUri = Uri.fromFile(cacheFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, RC_IMAGE_CAMERA);

            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.lr_callCameraFaild), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Copies the picked image into the cache file, drops the stale cached bitmap for that path and
     * opens the crop screen; with null data or a failed copy no crop is started.
     */
    private void backFromGallery(Intent data) {
        if (data != null) {

            if(handleGalleryResult(this,data.getData())) {
                MultimediaRepository.getInstance().invalidate(LrHeadPicUtils.getHeadPicCacheFile().getAbsolutePath());
                cropImage(LrHeadPicUtils.getHeadPicCacheFile().getAbsolutePath());
            }
        }
    }
    /*将回调数据写入到指定的文件中
    * @param activity
    * @param uri
    * @return true 表示已经处理，也成功写入到文件中了。其他情况都是false*/
    public static boolean handleGalleryResult(Activity activity, Uri uri){
        // Copies the content at uri into the head-picture cache file, reading up to 1024 bytes at
        // a time until read returns -1 and writing only positive counts. Any exception is printed
        // and leaves ret false. Both streams are closed in finally whatever happened, and
        // ImageUtil.processImage runs on the copy only after a complete, flushed write. A null uri
        // returns false without touching the file.
        boolean ret = false;
        if (uri != null) {
            ContentResolver resolver = activity.getContentResolver();
            InputStream input = null;
            OutputStream output = null;
            boolean isSucceed = false;
            String filePath = null;
            try {
                File cacheFile = LrHeadPicUtils.getHeadPicCacheFile();
                input = resolver.openInputStream(uri);
                DataInputStream dInput = new DataInputStream(input);
                output = new FileOutputStream(cacheFile);
                int temp = 0;
                byte[] bs = new byte[1024];
                while (temp != -1) {
                    temp = dInput.read(bs, 0, 1024);
                    if(temp > 0){
                        output.write(bs,0,temp);
                    }
                }
                output.flush();
                isSucceed = true;
                filePath = cacheFile.getAbsolutePath();
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e1) {
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e1) {
                    }
                }
                if (isSucceed && filePath != null) {
                    ImageUtil.processImage(filePath);
                }
            }
        }
        return ret;
    }

    /**
     * Opens a picker over external image media; the same storage checks as gotoCamera apply,
     * though the chosen image is copied into the cache file only later, in handleGalleryResult.
     */
    private void gotoGallery() {
        File cacheFile = LrHeadPicUtils.getHeadPicCacheFile();
        if (cacheFile != null && checkSDCardWithWarning()) {
            try {

                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                // 设置文件类型
                intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intentFromGallery, RC_IMAGE_GALLERY);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.lr_callGallaryFaild), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Runs without a storage check; an OK result from EditDefaultAvatar is ignored in
     * onActivityResult.
     */
    private void gotoSysLib() {
        Intent intent = new Intent(this, EditDefaultAvatar.class);
        startActivityForResult(intent, RC_DEFAULT_AVATAR);
    }

    private void cropImage(String imagePath) {
        // Drops any cached bitmap for the path and runs ImageUtil.processImage on the file before
        // CropActivity reads it through the extra_bitmap_path extra; a ratio of 1.0f asks for
        // equal width and height.
        MultimediaRepository.getInstance().invalidate(imagePath);
        ImageUtil.processImage(imagePath);
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("extra_bitmap_path", imagePath);
        // 头像的宽高比
        intent.putExtra("extra_ratio_of_width", 1.0f);
        startActivityForResult(intent, RC_CROP_IMAGE);
    }

    /**
     * Cuts the largest centered square and shrinks it so neither side exceeds picSize. For a
     * 1000x800 image, edgeLine is 800, centerSquareScaleBitmap receives 799 and returns 799x799,
     * and the scale 180/799, about 0.225, gives about 180x180. A cropped square of 180 or less a
     * side is returned unscaled.
     */
    private Bitmap scaleBitmap(String filePath) {
        Bitmap mBitmap = MultimediaRepository.getInstance().getBitmap(filePath);
        // 取短边裁剪成正方形，再缩放到picSize以内
        int edgeLine = 0;
        if (mBitmap.getWidth() > mBitmap.getHeight()) {
            edgeLine = mBitmap.getHeight();
        } else {
            edgeLine = mBitmap.getWidth();
        }
        // Passing one less than the shorter side makes both sides strictly larger than edgeLength,
        // so the crop branch in centerSquareScaleBitmap always runs.
        mBitmap = centerSquareScaleBitmap(mBitmap, edgeLine - 1);

        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        if (w > picSize || h > picSize) {
            float scaleW = picSize * 1.0f / w;
            float scaleH = picSize * 1.0f / h;

            // Both factors are equal for a square; taking the smaller keeps the longer side within
            // picSize for any other shape.
            float scale = (scaleW < scaleH ? scaleW : scaleH);
            Matrix m = new Matrix();
            m.postScale(scale, scale);
            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, w, h, m, true);
        }
        return mBitmap;
    }

    /**
     * 裁剪图片，并缩放
     *
     * @param bitmap
     * @param edgeLength 裁剪后的宽或高
     * @return
     */
    public Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        // Scales the bitmap so its shorter side equals edgeLength, then cuts the centered
        // edgeLength square. If either side is already edgeLength or less, the input is returned
        // unchanged and may not be square; if scaling or cutting throws, null is returned.
        // Example: 1000x800 with 799 gives longerEdge 799*1000/800 = 998 after integer division, a
        // 998x799 scaled image, and a crop starting at x 99, y 0.
        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();
        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            // 压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = (edgeLength * Math.max(widthOrg, heightOrg)) / Math.min(widthOrg, heightOrg);
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;

            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                return null;
            }

            // 从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;

            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                scaledBitmap.recycle();
            } catch (Exception e) {
                return null;
            }
        }

        return result;
    }

    @SuppressLint("InlinedApi")
    private boolean checkSDCardWithWarning() {
        // Returns true only in the MEDIA_MOUNTED state; every other state returns false.
        String state = Environment.getExternalStorageState();
        if (!state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {

            // The two arrays are parallel: the alert at index i belongs to the state at index i,
            // so their order must match. A state in neither list returns false with no toast.
            String[] mMediaState = {Environment.MEDIA_SHARED, Environment.MEDIA_UNMOUNTED, Environment.MEDIA_UNMOUNTABLE,
                    Environment.MEDIA_BAD_REMOVAL, Environment.MEDIA_REMOVED, Environment.MEDIA_NOFS,
                    Environment.MEDIA_CHECKING, Environment.MEDIA_MOUNTED_READ_ONLY,};
            int[] mMediaStateAlert = {R.string.Alert_MEDIA_SHARED, R.string.Alert_MEDIA_UNMOUNTED,
                    R.string.Alert_MEDIA_UNMOUNTABLE, R.string.Alert_MEDIA_BAD_REMOVAL, R.string.Alert_MEDIA_REMOVED,
                    R.string.Alert_MEDIA_NOFS, R.string.Alert_MEDIA_CHECKING, R.string.Alert_MEDIA_MOUNTED_READ_ONLY};

            for (int i = 0; i < mMediaState.length; i++) {
                if (state.equalsIgnoreCase(mMediaState[i])) {
                    Toast.makeText(this, getString(mMediaStateAlert[i]), Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            return false;
        }
        return true;
    }


    /**
     * Builds the dialog once and reuses it; the text is set only when the dialog is newly shown
     * and msg is non-empty, so a call while it is showing changes nothing.
     */
    public void showLoadingDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LrLoadingDialog(this, false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
            if (!TextUtils.isEmpty(msg)) {
                mLoadingDialog.setLoadText(msg);
            }
        }
    }

    public void hideLoadingDialog() {
        // Skips dismiss while the activity is finishing but always clears the reference, so the
        // next showLoadingDialog builds a new dialog.
        if (mLoadingDialog != null && !isFinishing() && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }



}
