/*
 * Connects a Name to its inflated children. The constructor looks up text, img and llTitle in
 * source by id and assigns them to the target's fields, failing when a view is absent or of the
 * wrong type. unbind clears those fields once, and later calls do nothing.
 */
package com.lanrovan.android.finance.presentation.view.list.models.header;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrovan.android.finance.R;

public class Name_ViewBinding implements Unbinder {
  private Name target;

  @UiThread
  public Name_ViewBinding(Name target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Name target = this.target;
    if (target == null) {
      return;
    }
    // Dropping the target first makes any later unbind return early.
    this.target = null;
    target.text = null;
    target.img = null;
    target.llTitle = null;
  }
}
