package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.widget.TextView;

/**
 * The title of a tab of CustomTabLayout; its selected state follows the tab's.
 */
public class TabCustomView extends TextView {

    public TabCustomView(Context context) {
        super(context);
    }

    public void setTitle(CharSequence title) {
        setText(title);
    }

    public void select() {
        setSelected(true);
    }

    public void deselect() {
        setSelected(false);
    }
}
