package com.lanrovan.lib.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Picks images from the gallery or the camera, and shows images full screen. The picker answers
 * RESULT_OK with the local paths of the chosen images in EXTRA_SELECT_PIC_LIST.
 */
public class ImagePicker {
	public static final String EXTRA_SELECT_PIC_LIST = "ExtraSelectPicList";
	static final String EXTRA_MAX_COUNT = "maxCount";
	static final String EXTRA_IMAGES = "images";
	static final String EXTRA_INDEX = "index";

	private static ImagePickerConfig config = ImagePickerConfig.builder().build();

	private ImagePicker() {
	}

	public static void init(ImagePickerConfig config) {
		setConfig(config);
	}

	public static void setConfig(ImagePickerConfig config) {
		ImagePicker.config = config;
	}

	public static ImagePickerConfig getConfig() {
		return config;
	}

	public static Intent getPickIntent(Context context, int maxCount) {
		return new Intent(context, ImagePickActivity.class).putExtra(EXTRA_MAX_COUNT, maxCount);
	}

	/**
	 * Images are URLs or local paths; the one at index is shown first.
	 */
	public static void browseImages(Context context, ArrayList<String> images, int index) {
		Intent intent = new Intent(context, ImageBrowseActivity.class)
				.putStringArrayListExtra(EXTRA_IMAGES, images)
				.putExtra(EXTRA_INDEX, index);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
