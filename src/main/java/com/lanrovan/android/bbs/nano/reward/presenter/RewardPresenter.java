package com.lanrovan.android.bbs.nano.reward.presenter;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.nano.reward.IRewardContract;
import com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity;

/**
 * Loads the user's coins and limits when the dialog starts, sends the chosen reward and hands the
 * answer back to the view.
 */
public class RewardPresenter implements IRewardContract.IRewardPresenter {

    private final IRewardContract.IRewardModel model;
    private final IRewardContract.IRewardView view;

    public RewardPresenter(IRewardContract.IRewardModel model, IRewardContract.IRewardView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void start() {
        model.loadRewardUserInfo();
    }

    @Override
    public void submitAnswerReward(String targetId, String threadId, String answerId, int amount) {
        model.rewardAnswer(targetId, threadId, answerId, amount);
    }

    @Override
    public void submitThreadReward(String targetId, String threadId, int amount) {
        model.rewardThread(targetId, threadId, amount);
    }

    @Override
    public void handleRewardSuccess() {
        view.onRewardSuccess();
    }

    @Override
    public void handleRewardError(String message, boolean networkError) {
        if (networkError) {
            BBSToastGenerator.showRes(R.string.bbs_hint_net_error);
            view.onRewardFailure(null);
        } else {
            view.onRewardFailure(message);
        }
    }

    @Override
    public void handleUserInfo(RewardUserInfoEntity userInfo) {
        view.setUserInfo(userInfo);
    }
}
