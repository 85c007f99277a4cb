/*
 * Hosts the reward picker in a full-screen, dimmed dialog and wires its model, view and presenter
 * together. The view reports close and success back here; both dismiss the dialog, and success is
 * also passed to an optional listener. The static showReward entry point keeps one tracked
 * instance, dismissing any showing one before building the next, and sets the reward parameters
 * before starting the presenter.
 */
package com.lanrovan.android.bbs.nano.reward;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.nano.reward.model.RewardModelImpl;
import com.lanrovan.android.bbs.nano.reward.presenter.RewardPresenter;
import com.lanrovan.android.bbs.nano.reward.views.RewardView;

public class RewardDialog extends Dialog {
    public RewardView rewardView;
    public IRewardContract.IRewardPresenter presenter;
    private OnRewardSuccessListener successListener;
    /**
     * Last dialog built by showReward, used only to dismiss a previous dialog that is still
     * showing.
     */
    private static RewardDialog current;

    public RewardDialog(Context context) {
        super(context, R.style.RewardDialog);
        setupWindow(this);
        rewardView = new RewardView(context);
        rewardView.setOnCloseClickListener(new RewardView.OnCloseListener() {
            @Override
            public void onClose() {
                dismiss();
            }

            @Override
            public void onSuccess() {
                dismiss();
                if (successListener != null) {
                    successListener.onSuccess();
                }
            }
        });
        setContentView(rewardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The view and the model get the same presenter, so requests from the view and network
        // replies from the model meet in one place.
        IRewardContract.IRewardModel rewardModel = new RewardModelImpl();
        RewardPresenter rewardPresenter = new RewardPresenter(rewardModel, rewardView);
        presenter = rewardPresenter;
        rewardView.setPresenter(rewardPresenter);
        rewardModel.setPresenter(rewardPresenter);

        // Touching outside the content does not dismiss the dialog.
        setCanceledOnTouchOutside(false);
    }

    private void setupWindow(Dialog dialog) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        attributes.width = dm.widthPixels;
        attributes.height = dm.heightPixels;
        attributes.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(attributes);
        // Zeroing the decor view padding lets the MATCH_PARENT content reach the window edges.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }

    public static RewardDialog showReward(Context context, int mode,
                                   String targetId, String threadId, String answerId) {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        current = new RewardDialog(context);
        // Parameters go in before start, so the view already holds the mode and ids when the
        // presenter begins.
        current.rewardView.setRewardParams(mode, targetId, threadId, answerId);
        current.presenter.start();
        return current;
    }

    public void setOnRewardSuccessListener(OnRewardSuccessListener listener) {
        successListener = listener;
    }

    public interface OnRewardSuccessListener {
        void onSuccess();
    }
}
