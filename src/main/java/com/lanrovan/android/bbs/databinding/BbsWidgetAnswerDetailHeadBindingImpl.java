/*
 * Fills an answer-detail header from a BBSAnswerDetail.DataBean. setDataBean registers the bean as
 * observed field 0, stores it, raises bit 0x1 and requests a rebind. A whole-object change on the
 * bean arrives through onFieldChange and onDataBeanChanged and raises the same bit, while
 * invalidateAll raises bit 0x2. executeBindings then reads the name, the follow flags and
 * basicInfo, and writes the follow button's look and visibility, the name, avatar, description,
 * title alignment and arrow visibility in one step whenever either bit is set.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.BR;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.sdk.widget.BBSBindingAdapters;

public class BbsWidgetAnswerDetailHeadBindingImpl extends BbsWidgetAnswerDetailHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.answer_head_go_question, 7);
        viewIdMap.put(R.id.answer_head_card_view, 8);
        // These three views carry no binding tag, so they are located by id into slots 7 to 9; the
        // root and six tagged children take slots 0 to 6.
        viewIdMap.put(R.id.answer_head_user_info, 9);
    }

    public BbsWidgetAnswerDetailHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private BbsWidgetAnswerDetailHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells ViewDataBinding to keep one observable slot, which setDataBean uses through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[4]
            , (CardView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (RelativeLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (SimpleDraweeView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (RelativeLayout) bindings[9]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[3]
            );
        // Tags are cleared only on the seven tagged views; the card, the question text and the
        // user-info layout were found by id.
        this.followView.setTag(null);
        this.goQuestionLayout.setTag(null);
        this.nameView.setTag(null);
        this.avatarView.setTag(null);
        this.descView.setTag(null);
        this.titleView.setTag(null);
        this.arrowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dataBean == variableId) {
            setDataBean((com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataBean(@Nullable com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail.DataBean DataBean) {
        // Registering first switches observation from any previous bean to this one, so
        // notifications from a replaced bean no longer reach onFieldChange.
        updateRegistration(0, DataBean);
        this.dataBean = DataBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dataBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataBeanChanged((com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail.DataBean) object, fieldId);
        }
        return false;
    }
    private boolean onDataBeanChanged(com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail.DataBean DataBean, int fieldId) {
        // Only BR._all, as sent by a whole-object notifyChange, marks the header dirty; a
        // notification for a single property returns false here and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock in one step, so a bean set during this
        // pass raises a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BBSAnswerDetail.DataBean dataBean = this.dataBean;
        String name;
        String title;
        String avatar;
        Drawable followBackground;
        String followText;
        int followColor;
        boolean contentNull;
        int followVisibility;
        String content;
        int arrowVisibility;
        int descVisibility;
        boolean contentEmpty;
        boolean contentNotEmpty;

        if ((dirtyFlags & 0x3L) != 0) {
            BBSAnswerDetail.DataBean.BasicInfoBean basicInfo;
            boolean followed;
            boolean showFollow;
            if (dataBean != null) {
                name = dataBean.name;
                basicInfo = dataBean.basicInfo;
                followed = dataBean.followed;
                showFollow = dataBean.showFollow;
            } else {
                // A null bean binds as not followed, with the follow button hidden, the name null
                // and basicInfo null.
                showFollow = false;
                name = null;
                basicInfo = null;
                followed = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                // The bits set here and below only mark the chosen branches in the local copy; the
                // view values are computed directly from the booleans further on.
                if(followed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(showFollow) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            String subTitle;
            if (basicInfo != null) {
                title = basicInfo.title;
                avatar = basicInfo.avatar;
                subTitle = basicInfo.subTitle;
                content = basicInfo.content;
            } else {
                // With no basicInfo, the title, avatar, subtitle and content are all null, so the
                // arrow and the description end up GONE.
                title = null;
                avatar = null;
                content = null;
                subTitle = null;
            }

            // If followed is true, the follow button gets the gray round background, the first
            // label and text_color3; otherwise it gets the red hollow background, the second label
            // and the primary colour. Both resources are resolved through followView.
            followBackground = getDrawableFromResource(this.followView, followed ? R.drawable.bbs_bg_button_gray_round : R.drawable.bbs_bg_button_red_round_hollow);
            followText = followed ? "已关注" : "关注";
            followColor = followed ? getColorFromResource(this.followView, R.color.bbs_global_text_color3) : getColorFromResource(this.followView, R.color.bbs_global_primary_color);
            followVisibility = showFollow ? View.VISIBLE : View.GONE;

            boolean subTitleEmpty = TextUtils.isEmpty(subTitle);
            // Null and empty content are told apart: the null check only feeds the description
            // text, while emptiness drives visibility and title alignment.
            contentNull = content == null;
            contentEmpty = TextUtils.isEmpty(content);
            if((dirtyFlags & 0x3L) != 0) {
                if(subTitleEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(contentNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(contentEmpty) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                }
            }
            arrowVisibility = subTitleEmpty ? View.GONE : View.VISIBLE;
            // Example: content "" gives descVisibility GONE, setCenterVertical(true) and
            // setCenterHorizontal(false); content "ok" gives VISIBLE, false and true.
            descVisibility = contentEmpty ? View.GONE : View.VISIBLE;
            contentNotEmpty = !contentEmpty;
        } else {
            descVisibility = 0;
            followColor = 0;
            followVisibility = 0;
            title = null;
            avatar = null;
            followBackground = null;
            followText = null;
            name = null;
            contentEmpty = false;
            contentNotEmpty = false;
            contentNull = false;
            content = null;
            arrowVisibility = 0;
        }

        // Null content becomes "" so the description view gets a non-null text; "" passes through
        // unchanged, and the view is hidden in both cases.
        String descText = ((dirtyFlags & 0x3L) != 0) ? (contentNull ? "" : content) : null;
        // Every view is written together on any pass with bit 0x1 or 0x2, so a change to one field
        // rewrites all of them.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.followView, followBackground);
            TextViewBindingAdapter.setText(this.followView, followText);
            // followColor holds a resolved colour value, not a resource id, which is why it goes
            // straight to setTextColor.
            this.followView.setTextColor(followColor);
            this.followView.setVisibility(followVisibility);
            TextViewBindingAdapter.setText(this.nameView, name);
            BBSBindingAdapters.setImageUrl(this.avatarView, avatar);
            TextViewBindingAdapter.setText(this.descView, descText);
            this.descView.setVisibility(descVisibility);
            BBSBindingAdapters.setCenterHorizontal(this.titleView, contentNotEmpty);
            BBSBindingAdapters.setCenterVertical(this.titleView, contentEmpty);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.arrowView.setVisibility(arrowVisibility);
        }
    }

    /**
     * Every bit starts set. The constructor's invalidateAll() call replaces this value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
