/*
 * Declares the avatar view handle and the one bindable award entry for the reward avatar layout,
 * and inflates that layout without a parent. The concrete subclass reads the stored award item
 * during its binding pass and loads its head image into avatarView.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;

public abstract class BbsAnswerRewardHeadImgViewBinding extends ViewDataBinding {
    @NonNull

    public final SimpleDraweeView avatarView;
    /**
     * Null until setAwardItem is called. A null item still binds, with a null image URL.
     */
    @Bindable

    protected BBSRewardList.DataBean.AwardListBean awardItem;

    protected BbsAnswerRewardHeadImgViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                                SimpleDraweeView avatarView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
    }

    public abstract void setAwardItem(@Nullable BBSRewardList.DataBean.AwardListBean awardItem);

    @NonNull
    public static BbsAnswerRewardHeadImgViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Always inflates with a null parent and attachToRoot false. The returned root is therefore
     * detached, and the caller must add it to a container itself.
     */
    @NonNull
    public static BbsAnswerRewardHeadImgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (BbsAnswerRewardHeadImgViewBinding)DataBindingUtil.inflate(inflater, R.layout.bbs_answer_reward_head_img_view, null, false, bindingComponent);
    }
}
