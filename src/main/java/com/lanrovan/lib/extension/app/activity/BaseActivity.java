package com.lanrovan.lib.extension.app.activity;

import android.support.v7.app.ActionBar;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * A screen with the theme's action bar as its title bar; null under a theme without one.
 */
public class BaseActivity extends RxAppCompatActivity {

	public ActionBar getToolbar() {
		return getSupportActionBar();
	}

	public ActionBar getTitleBar() {
		return getToolbar();
	}
}
