package com.finance.shelf.presentation.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page, and acts on a click on it.
 */
public interface Holder<T> {

    View createView(Context context);

    void updateUI(Context context, int position, T data);

    default void onClick(Context context, int position, T data) {
    }
}
