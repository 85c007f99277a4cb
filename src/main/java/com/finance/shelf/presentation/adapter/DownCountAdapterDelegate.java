/*
 * Countdown product card. It binds like the base card on the same layout, then replaces the third
 * text with the time left as H:M:S and hides the third tag. It records that text view in a
 * SparseArray supplied by the caller, keyed by the item's hashCode, so code holding the array can
 * reach the countdown view for an item.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.shelf.presentation.viewmodel.CountDownProductItemVM;
import com.sdkfinanceshelf.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 倒计时产品卡片
 */
public class DownCountAdapterDelegate extends BaseItemAdapterDelegate<CountDownProductItemVM, BaseItemAdapterDelegate.VH> {
    /**
     * Weak references let the array refer to views without keeping them from being garbage
     * collected.
     */
    private SparseArray<WeakReference<TextView>> countViews;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return createHolder(viewGroup);
    }

    public DownCountAdapterDelegate(Activity activity, SparseArray<WeakReference<TextView>> countViews) {
        super(activity);
        this.countViews = countViews;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public VH createHolder(ViewGroup viewGroup) {
        return new VH(inflater.inflate(R.layout.sdk_finance_shelf_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VH holder, CountDownProductItemVM item, List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);
        // This overwrites the text3 value the base bind just set.
        setTextOrHide(holder.text3, formatCountdown(item.getCountdown()));
        // Passing "" hides tag3.
        setTextOrHide(holder.tag3, "");

        // 添加倒计时的textview
        countViews.put(item.hashCode(), new WeakReference<TextView>(holder.text3));
    }

    /**
     * Turns milliseconds into hours, minutes and seconds. For example, 3723000 gives 3723 s, which
     * is 3 s, 2 min and 1 h, so the result is "01:02:03". Leftover milliseconds are dropped, and
     * hours do not wrap: 100 hours shows as "100".
     */
    public static String formatCountdown(long countdown) {
        long quotient = countdown / 1000;
        long seconds = quotient % 60;
        long minutes = (quotient /= 60) % 60;
        long hours = quotient / 60;

        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    private static String padTwoDigits(long n) {
        // Only values below 10 get a leading zero.
        return (n < 10) ? ("0" + n) : String.valueOf(n);
    }
}
