package com.lanrovan.android.sdkphoto.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A list of choices; a tap answers with the choice's index.
 */
public class SPSingleDialog extends Dialog {

    public SPSingleDialog(Activity activity, String title, String[] items, int checkedItem,
                          final DialogInterface.OnClickListener listener) {
        super(activity);
        if (TextUtils.isEmpty(title)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            setTitle(title);
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, items));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (checkedItem >= 0) {
            list.setItemChecked(checkedItem, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> listener.onClick(this, position));
        setContentView(list);
    }

    public void showDialog() {
        show();
    }
}
