package com.lanrovan.android.bbs.lib.profession.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The forum's picture files: they live in "bbs_images" of the app's external files folder.
 */
public class BBSFileUtils {

    /**
     * Chosen pictures are sent at most this big.
     */
    private static final int MAX_IMAGE_BYTES = 500 * 1024;

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageAvailable() {
        return isExternalStorageAvailable() && getImageDirectory() != null;
    }

    public static File getImageDirectory() {
        File root = SDKManager.getInstance().getContext().getExternalFilesDir(null);
        if (root == null) {
            return null;
        }
        File dir = new File(root, "bbs_images");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    public static String newFileName() {
        return "bbs_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + ".jpg";
    }

    /**
     * A new empty file of that name in the picture folder; null when it cannot be made.
     */
    public static File createFile(String fileName) {
        return createImageFile(getImageDirectory(), fileName);
    }

    public static File createImageFile(File directory) {
        return createImageFile(directory, newFileName());
    }

    private static File createImageFile(File directory, String fileName) {
        if (directory == null) {
            return null;
        }
        File file = new File(directory, fileName);
        try {
            return file.exists() || file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return ImageUtil.saveBitmap(bitmap, path);
    }

    /**
     * Copies each chosen picture upright into a new JPEG of at most MAX_IMAGE_BYTES and gives the
     * copies' paths; a picture that cannot be read or written gives an empty path.
     */
    public static List<String> processImages(List<String> paths) {
        List<String> result = new ArrayList<>();
        if (paths == null) {
            return result;
        }
        for (String path : paths) {
            File file = createFile(newFileName());
            // The copy is turned upright, then shrunk in place; the chosen file stays untouched.
            Bitmap bitmap = file != null && copy(path, file) && ImageUtil.processImage(file.getAbsolutePath())
                    ? MultimediaRepository.getInstance().loadBitmap(file.getAbsolutePath(), true) : null;
            if (bitmap != null && ImageUtil.compressToFile(bitmap, file.getAbsolutePath(), MAX_IMAGE_BYTES)) {
                result.add(file.getAbsolutePath());
            } else {
                result.add("");
            }
        }
        return result;
    }

    private static boolean copy(String path, File target) {
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
