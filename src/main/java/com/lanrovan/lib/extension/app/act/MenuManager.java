package com.lanrovan.lib.extension.app.act;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The text items a screen shows in its action bar, and who hears their clicks.
 */
public class MenuManager {
	private final Activity activity;
	private final List<Menu> menus = new ArrayList<>();
	private OnMenuClickListener listener;

	public MenuManager(Activity activity) {
		this.activity = activity;
	}

	public static class Menu {
		public final String title;
		public final int id;

		Menu(String title, int id) {
			this.title = title;
			this.id = id;
		}
	}

	public interface OnMenuClickListener {
		void onMenuClick(Menu menu);
	}

	public MenuManager addMenu(String title, int id) {
		menus.add(new Menu(title, id));
		activity.invalidateOptionsMenu();
		return this;
	}

	public MenuManager setOnMenuClickListener(OnMenuClickListener listener) {
		this.listener = listener;
		return this;
	}

	void fill(android.view.Menu menu) {
		for (Menu item : menus) {
			menu.add(android.view.Menu.NONE, item.id, android.view.Menu.NONE, item.title)
					.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
	}

	boolean click(int id) {
		for (Menu item : menus) {
			if (item.id == id) {
				if (listener != null) {
					listener.onMenuClick(item);
				}
				return true;
			}
		}
		return false;
	}
}
