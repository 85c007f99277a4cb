/*
 * A full-screen PopupWindow offering three ways to set a profile picture (take a photo, pick one,
 * or use a default) that starts the EditHeadPic activity with the chosen action as an intent
 * extra. The constructor inflates and wires the layout before wrapping it in the window, and
 * show() needs the Context to be an Activity whose decor view already exists. A choice, the back
 * key, the cancel icon or a tap on the background all dismiss the window. dismiss() clears the
 * PopupWindow reference, so each instance is shown once.
 */
package com.lanrovan.android.usersdksocialsecurity.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.activity.EditHeadPic;

public class ChooseHeadPicPopupDialog implements DialogInterface, View.OnClickListener {

	private PopupWindow mPopupWindow;
	private View content;
	private Context mContext;


	public static void show(Context context) {
		ChooseHeadPicPopupDialog headPic = new ChooseHeadPicPopupDialog(context);
		headPic.show();
	}
	
	public ChooseHeadPicPopupDialog(Context context) {
		mContext = context;
		initView();
		mPopupWindow = new PopupWindow(content,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setFocusable(true);
		// Each touch is handed straight to the content view, so the layout's own click and key
		// listeners, including the background tap that dismisses, receive it.
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return content.dispatchTouchEvent(event);
			}
		});

	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		content = inflater.inflate(R.layout.lr_choose_head_pic_dialog, null);
		// The content must hold focus for the key listener below to receive the back key.
		content.setFocusable(true);
		content.setFocusableInTouchMode(true);
		content.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				boolean hasKeyDown = false;
				// Only BACK is consumed; other keys return false and propagate.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
					hasKeyDown = true;
				}
				return hasKeyDown;

			}
		});
		// A tap on the background area dismisses; option views with their own listeners take their
		// own clicks.
		content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});


		TextView tittle = (TextView) content.findViewById(R.id.title);
		tittle.setText(mContext.getResources().getString(
				R.string.lr_chooseHeadPic));

		content.findViewById(R.id.ivCancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		content.findViewById(R.id.LrTakePhoto)
		.setOnClickListener(this);

		content.findViewById(R.id.LrChoosePhoto)
				.setOnClickListener(this);

		content.findViewById(R.id.LrChooseDefult)
				.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only the three option views are given this listener, so one branch sets the action extra
		// before the activity starts.
		Intent intent = new Intent(mContext, EditHeadPic.class);
		if (v.getId() == R.id.LrTakePhoto) {
			intent.putExtra(EditHeadPic.SET_HEAD_PIC_ACTION, EditHeadPic.ACTION_TAKE_PHOTO);
		} else if (v.getId() == R.id.LrChoosePhoto) {
			intent.putExtra(EditHeadPic.SET_HEAD_PIC_ACTION, EditHeadPic.ACTION_CHOOSE_PIC);
		} else if (v.getId() == R.id.LrChooseDefult) {
			intent.putExtra(EditHeadPic.SET_HEAD_PIC_ACTION, EditHeadPic.ACTION_CHOOSE_DEFAULT);
		}

		mContext.startActivity(intent);
		dismiss();
	}

	public void show() {
		// The Context is cast to Activity; peekDecorView returns null before the window's view
		// exists, in which case nothing is shown.
		View parent = ((Activity) mContext).getWindow().peekDecorView();
		if (parent != null) {
			mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void cancel() {
		dismiss();
	}

	@Override
	public void dismiss() {
		// The null check makes repeated dismiss or cancel calls do nothing after the first.
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}

	}

}
