/*
 * Offers six bundled avatars in a grid. Tapping one marks it with a red border, and tapping the
 * marked one again clears the choice. Confirm decodes the chosen drawable, saves it to the
 * head-picture cache file, drops the cached copy of that file, and starts the upload. The
 * title-bar theme is read from LrConfig before the layout is set.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.jalvotra.multimediamanager.MultimediaRepository;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrovan.android.usersdksocialsecurity.LrConfig;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.utils.LrHeadPicUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class EditDefaultAvatar extends Activity {
	private View vBack;
	private Button confirm;
	/**
	 * Order matches grid positions: position p shows and saves image[p].
	 */
	private int[] image = new int[] { R.drawable.boy1, R.drawable.boy2,
			R.drawable.boy3, R.drawable.girl1, R.drawable.girl2,
			R.drawable.girl3 };
	/**
	 * -1 means nothing is selected, and cacheView holds the view with the red border.
	 */
	private int cachePosition = -1;
	private View cacheView = null;
	public static final String borderRed = "#d94b40";
	public static final String borderWhite = "#f6f6f6";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default of 1 falls to the red theme, and only 0 selects white. setTheme must run
		// before setContentView to take effect.
		int theme = LrConfig.getInt("theme", 1);
		switch (theme) {

		case 0:
			setTheme(R.style.Lr_Theme_TitleBar_White);
			break;
		default:
			setTheme(R.style.Lr_Theme_TitleBar_Red);
			break;
		}

		setContentView(R.layout.choose_default_avatar);

		GridView gridview = (GridView) findViewById(R.id.GridView1);
		confirm = (Button) findViewById(R.id.confirm);
		vBack = findViewById(R.id.flBack);
		ArrayList<HashMap<String, Object>> imagelist = new ArrayList<>();

		// The bound 6 equals the length of image, so every drawable gets one grid cell.
		for (int i = 0; i < 6; i++) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("image", image[i]);
			imagelist.add(map);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(this, imagelist,
				R.layout.default_avatar_items, new String[] { "image" },
				new int[] { R.id.avatar });
		gridview.setAdapter(simpleAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The previous highlight is always cleared first, so at most one cell shows red.
				if (cacheView != null) {
					RoundedImageView riv = (RoundedImageView) cacheView
							.findViewById(R.id.avatar);
					riv.setBorderColor(Color.parseColor(borderWhite));
				}
				// Tapping the selected cell again deselects it; any other cell becomes the new
				// selection.
				if (position == cachePosition) {
					cacheView = null;
					cachePosition = -1;
				} else {
					RoundedImageView riv = (RoundedImageView) view
							.findViewById(R.id.avatar);
					riv.setBorderColor(Color.parseColor(borderRed));
					cachePosition = position;
					cacheView = view;
				}
			}
		});
		vBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a selection, only a prompt to choose an avatar is shown.
				if (cachePosition != -1) {
					Bitmap bitmap = BitmapFactory.decodeResource(
							getResources(), image[cachePosition]);
					LrHeadPicUtils.saveBitmap(bitmap,
							LrHeadPicUtils.getHeadPicCacheFile());
					// The repository's cached bitmap for the head-picture file is invalidated
					// after overwriting, so it is not served stale before the upload.
					MultimediaRepository.getInstance().invalidate(
							LrHeadPicUtils.getHeadPicCacheFile()
									.getAbsolutePath());
					LrHeadPicUtils.upLoadSysHeadPic(EditDefaultAvatar.this);
				} else {
					Toast.makeText(EditDefaultAvatar.this, "请选择一个头像", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

}
