/*
 * Binds the comment divider title to a live comment count. setHolder stores the holder and flags
 * bit 0x2; a change in the holder's ObservableInt count arrives through onFieldChange and flags
 * bit 0x1; invalidateAll flags 0x4. executeBindings reads the count and re-registers the
 * observable as local field 0. It then writes either the plain title or the title with the
 * formatted count in brackets.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.ObservableInt;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.BR;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.nano.tips.answer.ViewHolderCommentDivider;

public class BbsAnswerDetailCommentDividerBindingImpl extends BbsAnswerDetailCommentDividerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The logo view is found by id at slot 2; slots 0 and 1, the container and the title, come
        // from binding tags.
        sViewsWithIds.put(R.id.answer_detail_comment_divider_logo, 2);
    }
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView titleView;

    public BbsAnswerDetailCommentDividerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BbsAnswerDetailCommentDividerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the ObservableInt registered in executeBindings.
        super(bindingComponent, root, 1
            , (View) bindings[2]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // The holder is bound under BR.data, not under a holder-named id; a caller passing any
        // other id gets false and nothing changes.
        if (BR.data == variableId) {
            setHolder((ViewHolderCommentDivider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable ViewHolderCommentDivider Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable registered, so any other slot falls through to
                // false.
                return onIntChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onIntChanged(ObservableInt countObservable, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification marks the count dirty; ObservableInt reports a change of
            // its value with that id.
            case BR._all :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewHolderCommentDivider holder = mHolder;
        java.lang.String titleText = null;
        java.lang.String countTitle = null;
        android.databinding.ObservableInt holderCommentCount = null;
        int commentCount = 0;
        boolean hasComments = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if (holder != null) {
                // read holder.commentCount
                holderCommentCount = holder.getCommentCount();
            }
            // Called on every bind, so a new holder's count replaces the old registration; a null
            // value drops the earlier listener.
            updateRegistration(0, holderCommentCount);


            if (holderCommentCount != null) {
                // read holder.commentCount.get()
                commentCount = holderCommentCount.get();
            }

                    // A count of 0, and also a missing holder or count (which leaves commentCount
                    // at 0), is treated as no comments.
                    hasComments = commentCount > 0;

            if ((dirtyFlags & 0x7L) != 0) {
                    if(hasComments) {
                                dirtyFlags |= 0x10L;
                    }
                    else {
                                dirtyFlags |= 0x8L;
                    }
            }
        }
                // Bit 0x10 is set on this pass only when hasComments is true, so the count string
                // is built only then. For a count of 3 it joins the title literal, an opening
                // bracket, formatCount(3) and a closing bracket, in that order.
                if((dirtyFlags & 0x10L) != 0) {
                    countTitle = "财友评论(" + BBSUnitUtils.formatCount(commentCount) + ")";
                }
        if ((dirtyFlags & 0x7L) != 0) {
            // the count is only shown when there are comments
            titleText = hasComments ? countTitle : "财友评论";
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any of the three dirty bits, so an ObservableInt change alone rewrites the
            // title.
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
