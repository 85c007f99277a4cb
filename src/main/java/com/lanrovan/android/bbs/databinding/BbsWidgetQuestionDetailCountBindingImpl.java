package com.lanrovan.android.bbs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.BR;

/**
 * Slots: 0 the root row, 1 the answer count, 2 the follower count, 3 the follow button. Dirty bits
 * 0x1 to 0x4 are the three variables, 0x8 invalidateAll.
 */
public class BbsWidgetQuestionDetailCountBindingImpl extends BbsWidgetQuestionDetailCountBinding {

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView answerCountView;
    @NonNull
    private final TextView followCountView;

    public BbsWidgetQuestionDetailCountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private BbsWidgetQuestionDetailCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.answerCountView = (TextView) bindings[1];
        this.answerCountView.setTag(null);
        this.followCountView = (TextView) bindings[2];
        this.followCountView.setTag(null);
        this.followButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (BR.answerCount == variableId) {
            setAnswerCount((String) variable);
        } else if (BR.followCount == variableId) {
            setFollowCount((String) variable);
        } else if (BR.isFollowed == variableId) {
            setFollowed((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAnswerCount(@Nullable String answerCount) {
        this.answerCount = answerCount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.answerCount);
        super.requestRebind();
    }

    @Override
    public void setFollowCount(@Nullable String followCount) {
        this.followCount = followCount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.followCount);
        super.requestRebind();
    }

    @Override
    public void setFollowed(boolean followed) {
        this.followed = followed;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isFollowed);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.answerCountView, answerCount + " 个回答");
        }
        if ((dirtyFlags & 0xAL) != 0) {
            TextViewBindingAdapter.setText(this.followCountView, followCount + " 人关注");
        }
        if ((dirtyFlags & 0xCL) != 0) {
            this.followButton.setText(followed ? "已关注" : "关注");
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
