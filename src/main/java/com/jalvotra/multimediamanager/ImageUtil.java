package com.jalvotra.multimediamanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files as the SDKs hand them on: upright, and as JPEGs no bigger than asked.
 */
public class ImageUtil {
    private static final int THUMBNAIL_SIZE = 200;

    /** Turns a photo upright by its EXIF orientation, rewriting the file; false when it cannot. */
    public static boolean processImage(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) {
                return true;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return false;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            MultimediaRepository.getInstance().invalidate(path);
            return write(upright, path, 100);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean prepareImage(String path) {
        return processImage(path);
    }

    public static boolean processImageFile(String path) {
        return processImage(path);
    }

    /** Saves the picture as a JPEG of full quality. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return bitmap != null && write(bitmap, path, 100);
    }

    /** Saves the picture as a JPEG of the best quality that keeps it within maxBytes. */
    public static boolean compressToFile(Bitmap bitmap, String path, int maxBytes) {
        if (bitmap == null) {
            return false;
        }
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        MultimediaRepository.getInstance().invalidate(path);
        return write(out.toByteArray(), path);
    }

    public static boolean compressImage(Bitmap bitmap, String path, int maxBytes) {
        return compressToFile(bitmap, path, maxBytes);
    }

    /** A picture of at most 200 pixels a side, saved at the path; null for no picture. */
    public static Bitmap createThumbnail(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) THUMBNAIL_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        write(thumbnail, path, 90);
        return thumbnail;
    }

    private static boolean write(Bitmap bitmap, String path, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) && write(out.toByteArray(), path);
    }

    private static boolean write(byte[] bytes, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
