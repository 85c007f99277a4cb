/*
 * Reports image removals: when a GatlinSimpleDraweeView child is removed, the listener given to
 * setImageDeleteListener receives the File stored in that child's tag.
 */
package com.lanrovan.android.gatlin.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrovan.android.gatlin.IGatlinEditor;

import java.io.File;

public class GatlinLinearLayout extends LinearLayout {

    private IGatlinEditor.ImageDeleteListener imageDeleteListener;

    public GatlinLinearLayout(Context context) {
        super(context);
    }

    public void setImageDeleteListener(IGatlinEditor.ImageDeleteListener imageDeleteListener) {
        this.imageDeleteListener = imageDeleteListener;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof GatlinSimpleDraweeView) {
            if (imageDeleteListener != null) {
                // The child's tag must be a File or null, or this cast throws ClassCastException.
                imageDeleteListener.onDelete((File) child.getTag());
            }
        }
    }
}
