package com.lanrovan.lib.extension.app.act;

import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * A screen whose action bar shows its title and the menu items it adds.
 */
public class BaseActionBarActivity extends RxAppCompatActivity {
	private ActionBarHelper actionBarHelper;

	public ActionBarHelper getActionBarHelper() {
		if (actionBarHelper == null) {
			actionBarHelper = new ActionBarHelper();
		}
		return actionBarHelper;
	}

	public ActionBarHelper getTitleBar() {
		return getActionBarHelper();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getActionBarHelper().menuManager.fill(menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return getActionBarHelper().menuManager.click(item.getItemId()) || super.onOptionsItemSelected(item);
	}

	public class ActionBarHelper {
		private final MenuManager menuManager = new MenuManager(BaseActionBarActivity.this);

		public void setTitle(CharSequence title) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setTitle(title);
			}
		}

		public void setTitle(int resId) {
			setTitle(getString(resId));
		}

		public MenuManager getMenuManager() {
			return menuManager;
		}
	}
}
