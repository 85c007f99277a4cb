package com.lanrovan.wacwebview.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.android.wacai.webview.PlanckFileProvider;

import java.io.File;

/**
 * Starts the screens a page asks for.
 */
public class ActivityDispatcher {

    /**
     * {@code activity://<activity class>?<extras>}: starts the app's activity of that class with the
     * query parameters as string extras.
     */
    public static void startActivityByUrl(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setClassName(activity, uri.getAuthority());
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void startCamera(Fragment fragment, File output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PlanckFileProvider.uriForFile(output.getAbsolutePath()));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startGallery(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, requestCode);
    }
}
