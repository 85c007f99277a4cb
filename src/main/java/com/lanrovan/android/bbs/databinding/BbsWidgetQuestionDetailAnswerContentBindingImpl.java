package com.lanrovan.android.bbs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.BR;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetailContent;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.sdk.widget.BBSBindingAdapters;

/**
 * Slots: 0 the root, 1 avatar, 2 name, 3 text, 4 comment count, 5 like icon, 6 like count; found by
 * id: 7 the author block, 8 the comment button, 9 the like button. The answer is observed (local
 * field 0), so a like redraws the row. Dirty bit 0x1 is the answer, 0x2 invalidateAll.
 */
public class BbsWidgetQuestionDetailAnswerContentBindingImpl extends BbsWidgetQuestionDetailAnswerContentBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.answer_content_user_info, 7);
        sViewsWithIds.put(R.id.answer_content_comment_button, 8);
        sViewsWithIds.put(R.id.answer_content_like_button, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final SimpleDraweeView avatarView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView commentCountView;
    @NonNull
    private final TextView likeCountView;

    public BbsWidgetQuestionDetailAnswerContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private BbsWidgetQuestionDetailAnswerContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[7], (TextView) bindings[3],
                (LinearLayout) bindings[8], (LinearLayout) bindings[9], (ImageView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (SimpleDraweeView) bindings[1];
        this.avatarView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.answerContent.setTag(null);
        this.commentCountView = (TextView) bindings[4];
        this.commentCountView.setTag(null);
        this.likeIcon.setTag(null);
        this.likeCountView = (TextView) bindings[6];
        this.likeCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.answer == variableId) {
            setAnswer((BBSQuestionDetailContent.DataBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAnswer(@Nullable BBSQuestionDetailContent.DataBean answer) {
        updateRegistration(0, answer);
        this.answer = answer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.answer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        BBSQuestionDetailContent.DataBean answer = this.answer;
        BBSBindingAdapters.setImageUrl(this.avatarView, answer == null ? null : BBSUrlUtils.getImageUrl(answer.avatar));
        TextViewBindingAdapter.setText(this.nameView, answer == null ? null : answer.userName);
        TextViewBindingAdapter.setText(this.answerContent,
                answer == null ? null : BBSLabelUtils.toDisplayText(BBSLabelUtils.stripLabels(answer.content)));
        TextViewBindingAdapter.setText(this.commentCountView, BBSUnitUtils.formatCount(answer == null ? 0 : answer.commentCount));
        TextViewBindingAdapter.setText(this.likeCountView, BBSUnitUtils.formatCount(answer == null ? 0 : answer.likeCount));
        BBSBindingAdapters.setImageResourceId(this.likeIcon, answer != null && answer.liked
                ? R.mipmap.bbs_answer_detail_like : R.mipmap.bbs_answer_detail_unlike);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
