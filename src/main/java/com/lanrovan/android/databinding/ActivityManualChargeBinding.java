package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanrovan.android.billimport.listener.page.SearchClickListener;
import com.lanrovan.android.billimport.ui.CTextView;

/**
 * Base of the manual charge screen's binding: its title bar, the three tabs with their marks and
 * the page container.
 */
public abstract class ActivityManualChargeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView creaditTri;
    @NonNull
    public final LinearLayout creaditcardLy;
    @NonNull
    public final FrameLayout fragmentMunualCharge;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView lifeTri;
    @NonNull
    public final LinearLayout lifebillLy;
    @NonNull
    public final ImageView loanTri;
    @NonNull
    public final LinearLayout loanbillLy;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final CTextView tvTitle;

    protected SearchClickListener searchClickListener;

    protected ActivityManualChargeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                          ImageView creaditTri, LinearLayout creaditcardLy, FrameLayout fragmentMunualCharge,
                                          ImageView ivBack, ImageView lifeTri, LinearLayout lifebillLy, ImageView loanTri,
                                          LinearLayout loanbillLy, RelativeLayout rlTitle, CTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.creaditTri = creaditTri;
        this.creaditcardLy = creaditcardLy;
        this.fragmentMunualCharge = fragmentMunualCharge;
        this.ivBack = ivBack;
        this.lifeTri = lifeTri;
        this.lifebillLy = lifebillLy;
        this.loanTri = loanTri;
        this.loanbillLy = loanbillLy;
        this.rlTitle = rlTitle;
        this.tvTitle = tvTitle;
    }
}
