package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The message center's banner pager: a page change it is asked for glides at the slowest settle
 * speed. It sits in ViewPager's package to reach setCurrentItemInternal.
 */
public class MCSlowViewPager extends ViewPager {

    public MCSlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false, 1);
    }
}
