/*
 * A list cell that inflates a progress-bar layout into itself, right-aligns its content and
 * exposes two properties, a progress value and a click listener. ProgressModel_ pushes both
 * properties onto the cell each time it binds.
 */
package com.lanrovan.android.finance.presentation.view.list.models.header;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

@ModelView
public class Progress extends RelativeLayout {
    /**
     * ButterKnife.bind in initView fills this from the inflated layout, so it stays null until
     * construction has finished.
     */
    @BindView(R.id.progress) NumberProgressBar progress;

    public Progress(Context context) {
        this(context, null);
    }

    public Progress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs once whichever constructor the
     * framework or createView uses.
     */
    public Progress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Inflation must come before ButterKnife.bind, because binding looks up R.id.progress
        // among this view's children and fails if the layout is not there yet.
        inflate(getContext(), R.layout.sdk_fiance_shelf2_item_header_state_progress, this);
        setGravity(Gravity.END);
        ButterKnife.bind(this);
    }

    @ModelProp
    public void setProgress(int value){
        // Passes the value straight to the NumberProgressBar; nothing here clamps it.
        progress.setProgress(value);
    }

    @ModelProp
    public void onClick(@Nullable OnProductCellClick onClick) {
        // Passing null removes any previous listener, which matters when a recycled cell is
        // rebound to a model without one.
        this.setOnClickListener(onClick);
    }

}
