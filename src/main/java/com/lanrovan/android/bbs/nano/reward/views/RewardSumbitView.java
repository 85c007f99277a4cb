package com.lanrovan.android.bbs.nano.reward.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lanrovan.android.bbs.databinding.BbsRewardSumbitViewBinding;

/**
 * The reward dialog's submit button: disabled until an amount is valid, and showing a spinner while
 * the reward is sent.
 */
public class RewardSumbitView extends FrameLayout {

    public enum SumbitState {
        ENABLE, UNABlE, LOADING
    }

    private final BbsRewardSumbitViewBinding binding;
    private SumbitState state = SumbitState.UNABlE;

    public RewardSumbitView(Context context) {
        this(context, null);
    }

    public RewardSumbitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = BbsRewardSumbitViewBinding.inflate(LayoutInflater.from(context), this, true);
        setState(state);
    }

    public void setState(SumbitState state) {
        this.state = state;
        setEnabled(state != SumbitState.UNABlE);
        binding.setSubmitState(state);
        binding.executePendingBindings();
    }

    public SumbitState getState() {
        return state;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.progressContainer.setEnabled(enabled);
    }
}
