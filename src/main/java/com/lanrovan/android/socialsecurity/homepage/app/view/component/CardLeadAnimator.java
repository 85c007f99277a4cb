package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The hint over the cards that more cards lie to the right (its picture set in the layout).
 */
public class CardLeadAnimator extends ImageView {

    public CardLeadAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
