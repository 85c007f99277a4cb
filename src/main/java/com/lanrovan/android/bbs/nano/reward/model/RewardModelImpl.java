/*
 * Sends reward requests and the reward-limit fetch through BBSRemoteClient and hands each outcome
 * to the presenter given to setPresenter. That presenter must be set before any reply arrives,
 * because every callback dereferences it. A successful reward reports only success and ignores the
 * entity, while a failed one is logged and classified by whether the server returned a code error.
 * A failed user-info fetch is only logged, so the presenter is never told of it.
 */
package com.lanrovan.android.bbs.nano.reward.model;

import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSBaseRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.nano.reward.IRewardContract;

public class RewardModelImpl implements IRewardContract.IRewardModel {

    private IRewardContract.IRewardPresenter presenter;
    private static final String TAG = RewardModelImpl.class.getSimpleName();

    public RewardModelImpl() {
    }

    @Override
    public void setPresenter(IRewardContract.IRewardPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * After the type, threadId, answerId and fid fill the request in that order, and the amount is
     * sent as its decimal string, so 18 becomes "18".
     */
    @Override
    public void rewardAnswer(String threadId, String answerId, String fid, int amount) {
        // rewardType "2": 回答打赏
        BBSRemoteClient.reward("2", threadId, answerId, fid, String.valueOf(amount))
                .subscribe(new BBSSimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // onNext casts to RewardResultEntity, so a reply of any other type throws
                        // ClassCastException inside the callback.
                        onRewardResult((RewardResultEntity) o);
                    }

                    public void onRewardResult(RewardResultEntity entity) {
                        presenter.handleRewardSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        BBSLogUtils.error(TAG, "打赏失败, error = " + e.getMessage());
                        // Code errors pass false as the second argument to handleRewardError, and
                        // every other throwable passes true.
                        if (e instanceof BBSBaseRemoteClient.BBSRemoteCodeError) {//仅用于处理接口返回了code的异常
                            presenter.handleRewardError(e.getMessage(), false);
                        } else {
                            presenter.handleRewardError(e.getMessage(), true);
                        }
                    }
                });
    }

    /**
     * Thread rewards use type "1" and pass fid in the slot where the answer request puts answerId,
     * leaving the last id slot null.
     */
    @Override
    public void rewardThread(String threadId, String fid, int amount) {
        // rewardType "1": 帖子打赏
        BBSRemoteClient.reward("1", threadId, fid, null, String.valueOf(amount))
                .subscribe(new BBSSimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onRewardResult((RewardResultEntity) o);
                    }

                    public void onRewardResult(RewardResultEntity entity) {
                        presenter.handleRewardSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        BBSLogUtils.error(TAG, "打赏失败, error = " + e.getMessage());
                        if (e instanceof BBSBaseRemoteClient.BBSRemoteCodeError) {//仅用于处理接口返回了code的异常
                            presenter.handleRewardError(e.getMessage(), false);
                        } else {
                            presenter.handleRewardError(e.getMessage(), true);
                        }
                    }
                });
    }

    @Override
    public void loadRewardUserInfo() {
        BBSRemoteClient.fetchRewardUserInfo()
                .subscribe(new BBSSimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Uses the same cast pattern as the reward callbacks, here to
                        // RewardUserInfoEntity.
                        onUserInfo((RewardUserInfoEntity) o);
                    }

                    public void onUserInfo(RewardUserInfoEntity entity) {
                        presenter.handleUserInfo(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        BBSLogUtils.error(TAG, "获取打赏信息失败, error = " + e.getMessage());
                    }
                });
    }
}
