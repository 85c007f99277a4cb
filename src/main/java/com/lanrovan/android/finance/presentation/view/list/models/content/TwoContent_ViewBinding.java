/*
 * Assigns TwoContent's des and type fields from the children with those ids, and nulls them again
 * in unbind.
 */
package com.lanrovan.android.finance.presentation.view.list.models.content;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrovan.android.finance.R;

public class TwoContent_ViewBinding implements Unbinder {
    private TwoContent target;

    @UiThread
    public TwoContent_ViewBinding(TwoContent target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the id is missing or the view is
        // not a TextView.
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    }

    @Override
    public void unbind() {
        TwoContent target = this.target;
        // Repeated unbind calls stop here once target has been cleared.
        if (target == null) {
            return;
        }
        this.target = null;
        target.des = null;
        target.type = null;
    }
}
