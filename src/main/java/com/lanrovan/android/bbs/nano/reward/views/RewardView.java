/*
 * Lets the user pick a reward amount either from six preset checkboxes or by typing one, with
 * selectedIndex keeping the two mutually exclusive. Once setUserInfo supplies limits, the amount
 * is checked against one-time, daily and total limits. The submit button moves between UNABlE,
 * ENABLE and LOADING. Text changes, checkbox changes, new user info and failures re-evaluate it,
 * and a click while ENABLE sends the reward to the presenter and switches to LOADING. setPresenter
 * and setRewardParams must run before any submit; close and success go to the OnCloseListener.
 */
package com.lanrovan.android.bbs.nano.reward.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.jalvotra.point.PointSDK;
import com.google.android.flexbox.FlexboxLayout;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.databinding.BbsAnswerRewardViewBinding;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSResourcesCompat;
import com.lanrovan.android.bbs.lib.noprofession.system.BbsUiUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.nano.reward.IRewardContract;
import com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity;

import java.util.ArrayList;

public class RewardView extends LinearLayout implements IRewardContract.IRewardView {

    private IRewardContract.IRewardPresenter presenter;
    /**
     * -1 means no preset is chosen and the typed text is the amount; any other value indexes both
     * PRESET_AMOUNTS and amountBoxes.
     */
    private int selectedIndex = -1;
    private BbsAnswerRewardViewBinding binding;
    /**
     * Null until setUserInfo; while it or its limit is null, any positive amount counts as valid
     * and no limit error is shown.
     */
    private RewardUserInfoEntity userInfo;
    private int rewardType;//打赏类型 1:帖子打赏 2:回答打赏
    private String targetId;
    private String threadId;
    private String answerId;
    private static final int[] PRESET_AMOUNTS = {2, 8, 18, 66, 88, 168};
    private OnCloseListener closeListener;
    /**
     * Filled in PRESET_AMOUNTS order, so box i stands for PRESET_AMOUNTS[i].
     */
    private ArrayList<CheckBox> amountBoxes = new ArrayList<>();

    public RewardView(Context context) {
        this(context, null);
    }

    public RewardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setRewardParams(int mode, String targetId, String threadId, String answerId) {
        this.rewardType = mode;
        this.targetId = targetId;
        this.answerId = answerId;
        this.threadId = threadId;
    }

    private void initViews() {
        binding = BbsAnswerRewardViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // One LayoutParams instance, 81 by 40 dp with an 11 dp bottom margin, is shared by all six
        // boxes.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(BBSDensityUtil.dip2px(getContext(), 81f), BBSDensityUtil.dip2px(getContext(), 40f));
        layoutParams.bottomMargin = BBSDensityUtil.dip2px(getContext(), 11f);
        for (int i = 0; i < PRESET_AMOUNTS.length; i++) {
            CheckBox box = createCheckBox(i);
            binding.tagsLayout.addView(box, layoutParams);
            amountBoxes.add(box);
        }
        binding.submitView.setOnClickListener(this::onSubmitClick);
        binding.submitView.setState(RewardSumbitView.SumbitState.UNABlE);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.amountInput.setFocusable(true);
        binding.amountInput.setFocusableInTouchMode(true);
        // The input can take focus but starts unfocused with its cursor hidden; onEditClick shows
        // the cursor when the input is tapped.
        binding.amountInput.clearFocus();
        binding.amountInput.setCursorVisible(false);
        binding.amountInput.setOnClickListener(this::onEditClick);
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Typing unchecks any preset through its checkbox listener, which resets
                    // selectedIndex to -1 before the limit and submit checks below run.
                    clearSelection();
                    binding.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    binding.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                }
                checkLimit();
                updateSubmitState();
            }
        });
    }

    private void onSubmitClick(View button) {
        // Ignoring clicks unless the state is ENABLE stops a second request while one is LOADING.
        if (binding.submitView.getState() != RewardSumbitView.SumbitState.ENABLE) {
            return;
        }
        binding.amountInput.clearFocus();
        BbsUiUtils.hideSoftInput(getContext());

        // Mode 2 submits an answer reward that includes the answer id; any other mode submits a
        // thread reward, passing targetId first and threadId second.
        if(2==rewardType) {
            PointSDK.onEvent("answer_copper_reward_sure");
            BBSPointUtils.trackEvent("answer_detail_copper_reward_submit_click");
            presenter.submitAnswerReward(targetId, threadId,answerId, getCurrentNum());
        }else {
            PointSDK.onEvent("article_copper_reward_sure");
            BBSPointUtils.trackEventWithParam("thread_detail_reward_sure_click","thread_id",targetId);
            presenter.submitThreadReward(targetId, threadId, getCurrentNum());
        }
        // LOADING holds until onRewardFailure recomputes the state or success closes the view.
        binding.submitView.setState(RewardSumbitView.SumbitState.LOADING);
    }

    private void onCloseClick(View button) {
        if(2==rewardType) {
            PointSDK.onEvent("answer_copper_reward_shut");
            BBSPointUtils.trackEvent("answer_detail_copper_reward_close_click");
        }else {
            PointSDK.onEvent("article_copper_reward_shut");
            BBSPointUtils.trackEventWithParam("thread_detail_copper_reward_shut_click","thread_id",targetId);
        }
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private void onEditClick(View editText) {
        binding.amountInput.setCursorVisible(true);
    }

    /**
     * Runs only on typed text. Empty, non-numeric or out-of-int-range text hides any error, and
     * without limits nothing changes. Limits are checked one-time, then daily, then total, and the
     * first one exceeded sets the message: with limits 100, 50 and 500, typing 80 passes the first
     * check and fails the daily one.
     */
    private void checkLimit() {
        int amount = -1;
        try {
            amount = Integer.parseInt(binding.amountInput.getText().toString());
        } catch (NumberFormatException e) {
            showError(false, "");
            return;
        }

        if (userInfo == null || userInfo.getRewardLimit() == null) {
            return;
        }

        if (amount > userInfo.getRewardLimit().getOneTimeLimit()) {
            updateTextColor(true);
            showError(true, getResources().getString(R.string.bbs_reward_out_of_one_time_limit));
        } else if (amount > userInfo.getRewardLimit().getDayLimit()) {
            updateTextColor(true);
            showError(true, getResources().getString(R.string.bbs_reward_out_of_day_limit));
        } else if (amount > userInfo.getRewardLimit().getTotalLimit()) {
            updateTextColor(true);
            showError(true, getResources().getString(R.string.bbs_reward_out_of_total_limit));
        } else {
            updateTextColor(false);
            showError(false, "");
        }
    }

    /**
     * Only called from a click while ENABLE, which updateSubmitState grants only after
     * isAmountValid parsed the same text or found a preset, so the parse does not fail here.
     */
    private int getCurrentNum() {
        if (selectedIndex != -1) {
            return PRESET_AMOUNTS[selectedIndex];
        } else {
            return Integer.valueOf(binding.amountInput.getText().toString());
        }
    }

    /**
     * true marks an over-limit amount in the primary color; false restores the normal title color.
     */
    private void updateTextColor(boolean state){
        if(state){
            binding.amountInput.setTextColor(BBSResourcesCompat.getColor(R.color.bbs_global_primary_color, getContext()));
        }else {
            binding.amountInput.setTextColor(BBSResourcesCompat.getColor(R.color.bbs_main_page_item_title_text_color, getContext()));
        }
    }

    @Override
    public void setPresenter(IRewardContract.IRewardPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows a thank-you toast, then calls the listener's onSuccess, which in RewardDialog
     * dismisses the dialog and notifies its own success listener.
     */
    @Override
    public void onRewardSuccess() {
        BBSToastGenerator.showToast("赞赏成功，谢谢鼓励！");
        if (closeListener != null) {
            closeListener.onSuccess();
        }
    }

    /**
     * Leaves LOADING by recomputing the state from the current amount, and shows a non-empty
     * server message in the error area.
     */
    @Override
    public void onRewardFailure(String message) {
        updateSubmitState();
        if (!TextUtils.isEmpty(message)) {
            showError(true, message);
        }
    }

    private void updateSubmitState() {
        if (isAmountValid()) {
            binding.submitView.setState(RewardSumbitView.SumbitState.ENABLE);
        } else {
            binding.submitView.setState(RewardSumbitView.SumbitState.UNABlE);
        }
    }

    /**
     * Unlike checkLimit, this also rejects zero and negative amounts and covers presets. With no
     * limits loaded, 0 is invalid and 5 is valid; with a one-time limit of 10, the preset 18 is
     * invalid.
     */
    private boolean isAmountValid() {
        int amountVal = -1;
        if (selectedIndex == -1) {
            try {
                amountVal = Integer.parseInt(binding.amountInput.getText().toString());
            } catch (NumberFormatException e) {
                return false;
            }
        } else {
            amountVal = PRESET_AMOUNTS[selectedIndex];
        }

        if (userInfo == null || userInfo.getRewardLimit() == null) {
            // 未有用户信息，大于0即为有效
            return amountVal > 0;
        }
        if (amountVal > userInfo.getRewardLimit().getOneTimeLimit()) {
            // 大于单次限制
            return false;
        }

        if (amountVal > userInfo.getRewardLimit().getDayLimit()) {
            // 大于每日限制
            return false;
        }

        if (amountVal > userInfo.getRewardLimit().getTotalLimit()) {
            // 大于总限制
            return false;
        }

        if (amountVal <= 0) {
            // 小于等于0
            return false;
        }

        return true;
    }

    /**
     * userInfo must not be null, since it is dereferenced at once; its limit may be null, which
     * skips the hint.
     */
    @Override
    public void setUserInfo(RewardUserInfoEntity userInfo) {
        this.userInfo = userInfo;
        binding.setUserInfo(this.userInfo.getRewardLimit());
        if (userInfo.getRewardLimit() != null) {
            binding.amountInput.setHint(String.format(getResources().getString(R.string.bbs_reward_one_time_limit_hint), String.valueOf(userInfo.getRewardLimit().getOneTimeLimit())));
        }
        binding.executePendingBindings();
        // Only typed amounts are rechecked here; a selected preset keeps whatever error it showed
        // when it was checked.
        if (selectedIndex == -1) {
            checkLimit();
        }
        // A reward already being sent stays LOADING until its answer.
        if (binding.submitView.getState() != RewardSumbitView.SumbitState.LOADING) {
            updateSubmitState();
        }
    }

    private CheckBox createCheckBox(final int index) {
        CheckBox box = (CheckBox) View.inflate(getContext(), R.layout.bbs_reward_checkbox_item, null);
        box.setText(PRESET_AMOUNTS[index] + " 铜钱");
        box.setOnCheckedChangeListener((compoundButton, checked) -> {
            onAmountChecked(index, compoundButton, checked);
        });
        return box;
    }

    /**
     * Unchecking the previous box fires that box's own listener, which sets selectedIndex to -1;
     * the new index is assigned afterwards, so it is not overwritten. Example: with 8 selected,
     * checking 66 unchecks box 1 and then sets selectedIndex to 3.
     */
    private void onAmountChecked(int index, CompoundButton compoundButton, boolean checked) {
        if (checked) {
            if (selectedIndex != -1) {
                amountBoxes.get(selectedIndex).setChecked(false);
            }
            selectedIndex = index;

            binding.amountInput.clearFocus();
            // Clearing the text runs the text watcher with empty input, which hides any error. The
            // preset's own limit check below runs afterwards, so its error stays visible, and
            // because selectedIndex is already set, the watcher's submit check sees the preset.
            binding.amountInput.setText("");

            if (userInfo == null || userInfo.getRewardLimit() == null) {
                return;
            }

            if (PRESET_AMOUNTS[index] > userInfo.getRewardLimit().getOneTimeLimit()) {
                // 大于单次限制
                showError(true, getResources().getString(R.string.bbs_reward_out_of_one_time_limit));
            } else if (PRESET_AMOUNTS[index] > userInfo.getRewardLimit().getDayLimit()) {
                // 大于每日限制
                showError(true, getResources().getString(R.string.bbs_reward_out_of_day_limit));
            } else if (PRESET_AMOUNTS[index] > userInfo.getRewardLimit().getTotalLimit()) {
                // 大于总限制
                showError(true, getResources().getString(R.string.bbs_reward_out_of_total_limit));
            } else {
                showError(false, "");
            }
        } else {
            // Unchecking the chosen box, by a tap or by typing, makes the typed text the amount
            // source again.
            selectedIndex = -1;
        }
        updateSubmitState();
    }

    private void showError(boolean error, String msg) {
        if (error) {
            // coinsText doubles as the error line, and the input background switches to its error
            // drawable.
            binding.coinsText.setVisibility(VISIBLE);
            binding.coinsText.setText(msg);
            binding.amountInput.setBackgroundResource(R.drawable.bbs_reward_et_error_bg);
        } else {
            binding.coinsText.setVisibility(GONE);
            binding.amountInput.setBackgroundResource(R.drawable.bbs_reward_et_bg);
        }
    }

    /**
     * Goes through setChecked so that the checkbox listener resets selectedIndex and the submit
     * state.
     */
    private void clearSelection() {
        if (selectedIndex != -1) {
            amountBoxes.get(selectedIndex).setChecked(false);
        }
    }

    public void setOnCloseClickListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public interface OnCloseListener {
        void onClose();

        void onSuccess();
    }

}
