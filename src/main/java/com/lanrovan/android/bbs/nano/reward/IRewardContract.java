package com.lanrovan.android.bbs.nano.reward;

import com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity;

/**
 * The reward dialog's view, presenter and model. An answer reward goes to the question (tid), the
 * answer's author (uid) and the answer (pid); a thread reward to the thread and its author.
 */
public interface IRewardContract {

    interface IRewardView {
        void setPresenter(IRewardPresenter presenter);

        void onRewardSuccess();

        /**
         * An empty message leaves the error line as it is.
         */
        void onRewardFailure(String message);

        void setUserInfo(RewardUserInfoEntity userInfo);
    }

    interface IRewardPresenter {
        void start();

        void submitAnswerReward(String targetId, String threadId, String answerId, int amount);

        void submitThreadReward(String targetId, String threadId, int amount);

        void handleRewardSuccess();

        /**
         * networkError is false only when the server answered with a code and message.
         */
        void handleRewardError(String message, boolean networkError);

        void handleUserInfo(RewardUserInfoEntity userInfo);
    }

    interface IRewardModel {
        void setPresenter(IRewardPresenter presenter);

        void rewardAnswer(String threadId, String answerId, String fid, int amount);

        void rewardThread(String threadId, String fid, int amount);

        void loadRewardUserInfo();
    }
}
