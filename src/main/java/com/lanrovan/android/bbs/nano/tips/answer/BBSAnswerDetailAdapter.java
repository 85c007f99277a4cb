package com.lanrovan.android.bbs.nano.tips.answer;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanrovan.android.bbs.databinding.BbsAnswerDetailCommentBinding;
import com.lanrovan.android.bbs.databinding.BbsAnswerRewardEntryViewBinding;
import com.lanrovan.android.bbs.databinding.BbsAnswerRewardHeadImgViewBinding;
import com.lanrovan.android.bbs.databinding.BbsWidgetAnswerDetailHeadBinding;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.imagetext.ImageTextViewImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * One answer page: its head (question, author, follow), the answer's text and pictures, the
 * rewards, the comments' title, the comments and a footer.
 */
class BBSAnswerDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    interface HeadBoundListener {
        void onHeadBound(View headView);
    }

    interface WidthProvider {
        int getWidth();
    }

    private static final int TYPE_HEAD = 1;
    private static final int TYPE_CONTENT = 2;
    private static final int TYPE_REWARD = 3;
    private static final int TYPE_DIVIDER = 4;
    private static final int TYPE_COMMENT = 5;
    private static final int TYPE_FOOTER = 6;

    private final BBSAnswerDetail.DataBean answerData;
    private final AnswerDetailContract.BBSAnswerDetailPresenter presenter;
    private final HeadBoundListener headBoundListener;
    private final WidthProvider widthProvider;
    private final ImageTextViewImpl imageTextView;
    private List<AnswerCommentList.DataBean> comments = new ArrayList<>();
    private BBSRewardList rewards;
    private BBSFooterHolder.FooterStatus footerStatus = BBSFooterHolder.FooterStatus.LOADING;

    BBSAnswerDetailAdapter(BBSAnswerDetail.DataBean answerData, AnswerDetailContract.BBSAnswerDetailPresenter presenter,
                           HeadBoundListener headBoundListener, WidthProvider widthProvider) {
        this.answerData = answerData;
        this.presenter = presenter;
        this.headBoundListener = headBoundListener;
        this.widthProvider = widthProvider;
        imageTextView = new ImageTextViewImpl(presenter.getActivity());
        imageTextView.setItemSpacing(BBSDensityUtil.dip2px(presenter.getActivity(), 12f));
        imageTextView.setContent(answerData.answer == null ? null : answerData.answer.content);
    }

    void setComments(List<AnswerCommentList.DataBean> comments) {
        this.comments = comments == null ? new ArrayList<>() : new ArrayList<>(comments);
        notifyDataSetChanged();
    }

    void setRewards(BBSRewardList rewards) {
        this.rewards = rewards;
        notifyItemChanged(1 + imageTextView.getItemCount());
    }

    void setFooterStatus(BBSFooterHolder.FooterStatus status) {
        footerStatus = status;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // head, content rows, reward, comment title, comments, footer
        return 1 + imageTextView.getItemCount() + 1 + 1 + comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int contentEnd = 1 + imageTextView.getItemCount();
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position < contentEnd) {
            return TYPE_CONTENT;
        } else if (position == contentEnd) {
            return TYPE_REWARD;
        } else if (position == contentEnd + 1) {
            return TYPE_DIVIDER;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEAD:
                return new BindingHolder(BbsWidgetAnswerDetailHeadBinding.inflate(inflater, parent, false));
            case TYPE_CONTENT:
                FrameLayout container = new FrameLayout(parent.getContext());
                container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(container) {
                };
            case TYPE_REWARD:
                return new BindingHolder(BbsAnswerRewardEntryViewBinding.inflate(inflater, parent, false));
            case TYPE_DIVIDER:
                return ViewHolderCommentDivider.create(parent);
            case TYPE_COMMENT:
                return new BindingHolder(BbsAnswerDetailCommentBinding.inflate(inflater, parent, false));
            default:
                return BBSFooterHolder.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEAD:
                bindHead(BindingHolder.binding(holder));
                break;
            case TYPE_CONTENT:
                FrameLayout container = (FrameLayout) holder.itemView;
                container.removeAllViews();
                container.addView(imageTextView.getItemView(position - 1, widthProvider.getWidth()));
                break;
            case TYPE_REWARD:
                bindRewards(BindingHolder.binding(holder));
                break;
            case TYPE_DIVIDER:
                ((ViewHolderCommentDivider) holder).getCommentCount()
                        .set(answerData.answer == null ? 0 : answerData.answer.count);
                break;
            case TYPE_COMMENT:
                AnswerCommentList.DataBean comment = comments.get(position - 3 - imageTextView.getItemCount());
                BbsAnswerDetailCommentBinding commentBinding = BindingHolder.binding(holder);
                commentBinding.setCommentData(comment);
                commentBinding.commentReply.setOnClickListener(v -> presenter.replyComment(comment));
                commentBinding.executePendingBindings();
                break;
            default:
                ((BBSFooterHolder) holder).setStatus(footerStatus);
                break;
        }
    }

    private void bindHead(BbsWidgetAnswerDetailHeadBinding binding) {
        binding.setDataBean(answerData);
        binding.goQuestionLayout.setOnClickListener(v -> presenter.openQuestion());
        binding.userInfoLayout.setOnClickListener(v -> presenter.openAuthor());
        binding.followView.setOnClickListener(v -> presenter.followAuthor());
        binding.executePendingBindings();
        headBoundListener.onHeadBound(binding.getRoot());
    }

    private void bindRewards(BbsAnswerRewardEntryViewBinding binding) {
        binding.setRewardList(rewards);
        binding.rewardButton.setOnClickListener(v -> presenter.reward());
        binding.rewardTagsLayout.removeAllViews();
        if (rewards != null && rewards.getData() != null && rewards.getData().getAwardList() != null) {
            LayoutInflater inflater = LayoutInflater.from(binding.getRoot().getContext());
            for (BBSRewardList.DataBean.AwardListBean award : rewards.getData().getAwardList()) {
                BbsAnswerRewardHeadImgViewBinding headBinding = BbsAnswerRewardHeadImgViewBinding.inflate(inflater);
                headBinding.setAwardItem(award);
                headBinding.executePendingBindings();
                binding.rewardTagsLayout.addView(headBinding.getRoot());
            }
        }
        binding.executePendingBindings();
    }

    /**
     * Holds a row made by a binding, and the binding.
     */
    private static class BindingHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressWarnings("unchecked")
        static <T extends ViewDataBinding> T binding(RecyclerView.ViewHolder holder) {
            return (T) ((BindingHolder) holder).binding;
        }
    }
}
