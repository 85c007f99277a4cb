/*
 * Looks up OneContent's price and time children by id and assigns them to its fields, and clears
 * those fields in unbind.
 */
package com.lanrovan.android.finance.presentation.view.list.models.content;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.presentation.view.widget.SingleLineAutoView;

public class OneContent_ViewBinding implements Unbinder {
    private OneContent target;

    @UiThread
    public OneContent_ViewBinding(OneContent target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field if the id is missing or the
        // view has another type.
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", SingleLineAutoView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        OneContent target = this.target;
        // A second unbind returns here because target was cleared the first time.
        if (target == null) {
            return;
        }
        this.target = null;
        target.price = null;
        target.time = null;
    }
}
