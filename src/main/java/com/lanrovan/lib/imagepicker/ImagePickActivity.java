package com.lanrovan.lib.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the system gallery (and, when the config asks, the camera) choose the images, and copies
 * each into the cache so that the caller gets paths it can read.
 */
public class ImagePickActivity extends Activity {
	private static final int REQUEST_PICK = 1;
	private static final String STATE_CAMERA_FILE = "cameraFile";
	private File cameraFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			String path = savedInstanceState.getString(STATE_CAMERA_FILE);
			cameraFile = path == null ? null : new File(path);
			return;
		}
		ImagePickerConfig config = ImagePicker.getConfig();
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
				.setType("image/*")
				.addCategory(Intent.CATEGORY_OPENABLE)
				.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.multiSelect && maxCount() > 1);
		Intent chooser = Intent.createChooser(pick, null);
		if (config.showCamera) {
			cameraFile = newFile("camera.jpg");
			Uri output = FileProvider.getUriForFile(this, getPackageName() + ".imagepicker", cameraFile);
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
					.putExtra(MediaStore.EXTRA_OUTPUT, output)
					.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
		}
		startActivityForResult(chooser, REQUEST_PICK);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraFile != null) {
			outState.putString(STATE_CAMERA_FILE, cameraFile.getPath());
		}
	}

	private int maxCount() {
		return getIntent().getIntExtra(ImagePicker.EXTRA_MAX_COUNT, 1);
	}

	private File newFile(String name) {
		File dir = new File(getCacheDir(), "imagepicker");
		dir.mkdirs();
		return new File(dir, System.currentTimeMillis() + "_" + name);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		List<Uri> uris = new ArrayList<>();
		ClipData clip = data == null ? null : data.getClipData();
		if (clip != null) {
			for (int i = 0; i < clip.getItemCount(); i++) {
				uris.add(clip.getItemAt(i).getUri());
			}
		} else if (data != null && data.getData() != null) {
			uris.add(data.getData());
		}
		ArrayList<String> paths = new ArrayList<>();
		if (uris.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
			paths.add(cameraFile.getPath());
		}
		for (Uri uri : uris) {
			if (paths.size() >= maxCount()) {
				break;
			}
			try {
				paths.add(copy(uri, paths.size()));
			} catch (IOException e) {
				// an image that can't be read is left out
			}
		}
		setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_PIC_LIST, paths));
		finish();
	}

	private String copy(Uri uri, int index) throws IOException {
		File file = newFile(index + ".jpg");
		try (InputStream in = getContentResolver().openInputStream(uri);
		     OutputStream out = new FileOutputStream(file)) {
			if (in == null) {
				throw new IOException("no data at " + uri);
			}
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		}
		return file.getPath();
	}
}
