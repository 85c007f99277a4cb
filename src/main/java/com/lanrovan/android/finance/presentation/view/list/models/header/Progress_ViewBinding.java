/*
 * Connects a Progress view to its NumberProgressBar child. The constructor finds R.id.progress in
 * the source view and stores it in the target's field, and unbind clears that field and drops the
 * target. A second unbind throws, so each binding can be released only once.
 */
package com.lanrovan.android.finance.presentation.view.list.models.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lanrovan.android.finance.R;

public class Progress_ViewBinding implements Unbinder {
    private Progress target;

    @UiThread
    public Progress_ViewBinding(Progress target, View source) {
        this.target = target;

        // Throws an exception naming field 'progress' if the id is missing or the view is not a
        // NumberProgressBar, rather than leaving the field null.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", NumberProgressBar.class);
    }

    @CallSuper
    public void unbind() {
        Progress target = this.target;
        // target is set to null on the first unbind, so this guard turns a repeated unbind into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress = null;
    }
}
