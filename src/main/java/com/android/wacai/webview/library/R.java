package com.android.wacai.webview.library;

public final class R {
	private R(){
	}

	public static final class id {
		private id(){
		}

		public static final int cancel = 2131296609;
		public static final int content = 2131296665;
		public static final int enter = 2131296788;
		public static final int webv_ivWaitAnim = 2131298070;
		public static final int webv_tvCircleValue = 2131298080;
		public static final int wv_load_dialog_not_full = 2131298103;
		public static final int wv_load_error = 2131298104;
	}

	public static final class layout {
		private layout(){
		}

		public static final int layout_set_debug_url = 2131427641;
		public static final int webv_loading = 2131427963;
		public static final int webv_webview_error = 2131427970;
	}

	public static final class dimen {
		private dimen(){
		}

		public static final int webv_sdk_default_txtSize15 = 2131166185;
	}

	public static final class attr {
		private attr(){
		}

		public static final int tool_bar_background = 2130969278;
	}

	public static final class array {
		private array(){
		}

		public static final int carrier = 2130903056;
	}

	public static final class drawable {
		private drawable(){
		}

		public static final int webv_sdk_ic_disconnected = 2131232737;
		public static final int webv_sdk_loading1 = 2131232738;
		public static final int webv_sdk_loading10 = 2131232739;
		public static final int webv_sdk_loading11 = 2131232740;
		public static final int webv_sdk_loading12 = 2131232741;
		public static final int webv_sdk_loading2 = 2131232742;
		public static final int webv_sdk_loading3 = 2131232743;
		public static final int webv_sdk_loading4 = 2131232744;
		public static final int webv_sdk_loading5 = 2131232745;
		public static final int webv_sdk_loading6 = 2131232746;
		public static final int webv_sdk_loading7 = 2131232747;
		public static final int webv_sdk_loading8 = 2131232748;
		public static final int webv_sdk_loading9 = 2131232749;
		public static final int webv_sdk_loding_dialog_radius = 2131232750;
		public static final int webv_sdk_progress_round = 2131232751;
	}

	public static final class string {
		private string(){
		}

		public static final int app_name = 2131689521;
		public static final int webv_sdk_default_loading = 2131690390;
		public static final int webv_txtNetworkErrorRefresh = 2131690398;
	}

	public static final class xml {
		private xml(){
		}

		public static final int planck_file_paths = 2131886087;
	}

	public static final class style {
		private style(){
		}

		public static final int LanrovanBlueTheme = 2131755419;
		public static final int LanrovanDefaultTheme = 2131755420;
		public static final int LanrovanWhiteTheme = 2131755421;
	}
}
