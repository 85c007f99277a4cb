package com.lanrovan.lib.imagepicker;

/**
 * How the picker behaves: one or several images, a camera entry, cropping, previews, or only
 * browsing.
 */
public class ImagePickerConfig {
	public final boolean multiSelect;
	public final boolean showCamera;
	public final boolean crop;
	public final boolean preview;
	public final boolean browseOnly;

	private ImagePickerConfig(Builder builder) {
		multiSelect = builder.multiSelect;
		showCamera = builder.showCamera;
		crop = builder.crop;
		preview = builder.preview;
		browseOnly = builder.browseOnly;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		private boolean multiSelect;
		private boolean showCamera;
		private boolean crop;
		private boolean preview;
		private boolean browseOnly;

		public Builder multiSelect(boolean multiSelect) {
			this.multiSelect = multiSelect;
			return this;
		}

		public Builder showCamera(boolean showCamera) {
			this.showCamera = showCamera;
			return this;
		}

		public Builder crop(boolean crop) {
			this.crop = crop;
			return this;
		}

		public Builder preview(boolean preview) {
			this.preview = preview;
			return this;
		}

		public Builder browseOnly(boolean browseOnly) {
			this.browseOnly = browseOnly;
			return this;
		}

		public ImagePickerConfig build() {
			return new ImagePickerConfig(this);
		}
	}
}
