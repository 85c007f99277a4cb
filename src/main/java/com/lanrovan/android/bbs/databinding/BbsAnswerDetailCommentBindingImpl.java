/*
 * Binds one answer comment to its views. setCommentData stores the data bean, sets dirty bit 0x1
 * and asks for a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and clears the
 * dirty bits under the object's lock. When either bit is set, it reads the content, author, reward
 * text and quote from the bean, guarding each nested object against null. It formats the comment
 * and quote text through BBSLabelUtils.formatLabel and writes every value to its view. No
 * observable fields are tracked, so changes inside the bean only show after another setCommentData
 * or invalidateAll.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.BR;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.sdk.widget.BBSBindingAdapters;

public class BbsAnswerDetailCommentBindingImpl extends BbsAnswerDetailCommentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only comment_reply is located by view id, at slot 9; the other slots are filled from the
        // layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_reply, 9);
    }
    // views
    @NonNull
    private final TextView quoteTitle;
    @NonNull
    private final LinearLayout quoteLayout;
    @NonNull
    private final TextView quoteAuthor;
    @NonNull
    private final TextView quoteContent;
    @NonNull
    private final TextView labelView;
    @NonNull
    private final SimpleDraweeView authorAvatar;

    public BbsAnswerDetailCommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 10 entries, slots 0 to 9, which the
        // private constructor then casts to each view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BbsAnswerDetailCommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable is ever registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[0]
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[3]
            );
        // Each bound view's tag is cleared after mapping, and setRootTag then ties the root to
        // this binding. The invalidateAll at the end makes the first rebind write every view.
        this.rootLayout.setTag(null);
        this.authorAvatar = (SimpleDraweeView) bindings[2];
        this.authorAvatar.setTag(null);
        this.quoteTitle = (TextView) bindings[4];
        this.quoteTitle.setTag(null);
        this.quoteLayout = (LinearLayout) bindings[5];
        this.quoteLayout.setTag(null);
        this.quoteAuthor = (TextView) bindings[6];
        this.quoteAuthor.setTag(null);
        this.quoteContent = (TextView) bindings[7];
        this.quoteContent.setTag(null);
        this.labelView = (TextView) bindings[8];
        this.labelView.setTag(null);
        this.avatar.setTag(null);
        this.authorName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone stands for everything, and the 0x3 mask
                // in executeBindings covers it.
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
        // Only BR.commentData is accepted; any other id leaves the binding unchanged and returns
        // false, so the caller knows the variable was not used.
        if (BR.commentData == variableId) {
            setCommentData((AnswerCommentList.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentData(@Nullable AnswerCommentList.DataBean CommentData) {
        this.mCommentData = CommentData;
        synchronized(this) {
            // The field is written before the lock and the bit under it; notifyPropertyChanged
            // then informs listeners of the bindable property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commentData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one synchronized block means a setter that runs
            // during this bind sets fresh bits and triggers a further rebind rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String quoteContentAero = null;
        AnswerCommentList.DataBean commentData = mCommentData;
        java.lang.String mCommentDataAnswerReward = null;
        java.lang.String mCommentDataAuthorDesc = null;
        int mQuoteContentVISIBLEMQuoteContentEmptyViewGONEMCommentDataAuthorAvatar1 = 0;
        java.lang.String mQuoteContentContent = null;
        int mQuoteContentVISIBLEMQuoteContentEmptyViewGONE = 0;
        java.lang.String mQuoteContentAuthorName = null;
        java.lang.String mCommentDataContent = null;
        java.lang.String mCommentDataContentLabel = null;
        java.lang.String mQuoteContentContentLabel = null;
        java.lang.String mCommentDataAuthorAvatar = null;
        java.lang.String mCommentDataAuthorName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            AnswerCommentList.DataBean.QuoteBean mCommentDataQuoteContent = null;

            // With a null bean every text stays null, and both visibilities come out as GONE,
            // since the quote is null and the author description is empty.
            if (commentData != null) {
                // read commentData.content
                mCommentDataContent = commentData.getContent();
                // read commentData.author
                AnswerCommentList.DataBean.AuthorBean mCommentDataAuthor = commentData.getAuthor();
                // read commentData.answerReward
                mCommentDataAnswerReward = commentData.getAnswerReward();
                // read commentData.quoteContent
                mCommentDataQuoteContent = commentData.getQuoteContent();


                if (mCommentDataAuthor != null) {
                    // read commentData.author.avatar
                    mCommentDataAuthorAvatar = mCommentDataAuthor.getAvatar();
                    // read commentData.author.desc
                    mCommentDataAuthorDesc = mCommentDataAuthor.getDesc();
                    // read commentData.author.name
                    mCommentDataAuthorName = mCommentDataAuthor.getName();
                }


                if (mCommentDataQuoteContent != null) {
                    // read commentData.quoteContent.author.name
                    quoteContentAero = mCommentDataQuoteContent.getAuthorName();
                    // read commentData.quoteContent.content
                    mQuoteContentContent = mCommentDataQuoteContent.getContent();
                }
            }
                    // Called whether or not the bean was present, so formatLabel can receive null
                    // here.
                    mCommentDataContentLabel = BBSLabelUtils.formatLabel(mCommentDataContent);

            if ((dirtyFlags & 0x3L) != 0) {
                    if(mCommentDataQuoteContent == null) {
                                dirtyFlags |= 0x8L;
                    }
                    else {
                                dirtyFlags |= 0x4L;
                    }
            }

                    // the quote block is hidden when the comment quotes nothing
                    mQuoteContentVISIBLEMQuoteContentEmptyViewGONE = (mCommentDataQuoteContent == null) ? View.GONE : View.VISIBLE;
                    // String concatenation turns a quote author of abc into abc:. A missing quote
                    // gives the text null:, which is not seen because quoteLayout is set to GONE
                    // in that case.
                    mQuoteContentAuthorName = quoteContentAero + ":";
                    mQuoteContentContentLabel = BBSLabelUtils.formatLabel(mQuoteContentContent);

            if ((dirtyFlags & 0x3L) != 0) {
                    if(TextUtils.isEmpty(mCommentDataAuthorDesc)) {
                                dirtyFlags |= 0x20L;
                    }
                    else {
                                dirtyFlags |= 0x10L;
                    }
            }

                    mQuoteContentVISIBLEMQuoteContentEmptyViewGONEMCommentDataAuthorAvatar1 = TextUtils.isEmpty(mCommentDataAuthorDesc) ? View.GONE : View.VISIBLE;
        }
        // All nine view writes happen together whenever either dirty bit is set. There is no
        // per-field narrowing, so a single setter call rewrites every view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.authorAvatar.setVisibility(mQuoteContentVISIBLEMQuoteContentEmptyViewGONEMCommentDataAuthorAvatar1);
            BBSBindingAdapters.setImageUrl(this.authorAvatar, mCommentDataAuthorDesc);
            // quoteTitle is filled with the bean's answerReward string, not with any field of the
            // quote.
            TextViewBindingAdapter.setText(this.quoteTitle, mCommentDataAnswerReward);
            this.quoteLayout.setVisibility(mQuoteContentVISIBLEMQuoteContentEmptyViewGONE);
            TextViewBindingAdapter.setText(this.quoteAuthor, mQuoteContentAuthorName);
            TextViewBindingAdapter.setText(this.quoteContent, mQuoteContentContentLabel);
            TextViewBindingAdapter.setText(this.labelView, mCommentDataContentLabel);
            // The avatar image URL comes from the author's avatar field and authorName from the
            // author's name; both are null when the author is missing.
            BBSBindingAdapters.setImageUrl(this.avatar, mCommentDataAuthorAvatar);
            TextViewBindingAdapter.setText(this.authorName, mCommentDataAuthorName);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
