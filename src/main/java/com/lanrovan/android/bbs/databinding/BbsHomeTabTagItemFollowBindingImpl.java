/*
 * Binds a followed tag item to an icon, a name and an update count. setTagItem and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings copies and clears those bits under
 * the lock and reads the item's public fields directly. It caps the count display at "999+",
 * appends a fixed suffix, and sets all three values on the views. All four views are located
 * without ID entries and kept private, so callers can change their contents only through the item.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrovan.android.bbs.BR;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;

public class BbsHomeTabTagItemFollowBindingImpl extends BbsHomeTabTagItemFollowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView tagIcon;
    @NonNull
    private final android.widget.TextView tagNameText;
    @NonNull
    private final android.widget.TextView updateCountText;

    public BbsHomeTabTagItemFollowBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3: the root, the icon, the name text and the count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BbsHomeTabTagItemFollowBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagIcon = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.tagIcon.setTag(null);
        this.tagNameText = (android.widget.TextView) bindings[2];
        this.tagNameText.setTag(null);
        this.updateCountText = (android.widget.TextView) bindings[3];
        this.updateCountText.setTag(null);
        setRootTag(root);
        // The first pass runs with a null item. That gives a null icon and name, and the count
        // text "0" followed by the suffix.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2. The binding pass handles this the same as a new item
            // through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // This layout uses BR.tagItem, while the reward layouts use BR.data, so callers must pass
        // the matching id. Any other id returns false.
        if (BR.tagItem == variableId) {
            setTagItem((BBSHomeTabTagData.DataBean.MyTagBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTagItem(@Nullable BBSHomeTabTagData.DataBean.MyTagBean TagItem) {
        this.tagItem = TagItem;
        synchronized (this) {
            // Bit 0x1 is set under the lock that executeBindings holds while it copies and zeroes
            // the bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tagItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData.DataBean.MyTagBean tagItem
        com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData.DataBean.MyTagBean tagItem = this.tagItem;
        // field com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData.DataBean.MyTagBean tagItem tagIcon
        java.lang.String tagItemTagIcon = null;
        // field com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData.DataBean.MyTagBean tagItem tagName
        java.lang.String tagItemTagName = null;
        // field com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData.DataBean.MyTagBean tagItem updateCount
        int tagItemUpdate = 0;
        // field tagItem.updateCount > 999
        boolean tagItemUpdateIsGreaterThan999 = false;
        // field tagItemUpdateIsGreaterThan999 ? "999+" : String.valueOf(tagItem.updateCount)
        java.lang.String integerTagItemUpdateIsGreaterThan999Field3999Field = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // The fields are read directly, not through getters, so the pass uses whatever values
            // the item holds at that moment.
            if (tagItem != null) {
                // read tagItem.tagIcon
                tagItemTagIcon = tagItem.tagIcon;
                // read tagItem.tagName
                tagItemTagName = tagItem.tagName;
                // read tagItem.updateCount
                tagItemUpdate = tagItem.updateCount;
            }


            // read (tagItem.updateCount) > (999)
            tagItemUpdateIsGreaterThan999 = (tagItemUpdate) > (999);
            // Bits 0x4 and 0x8 go only onto the local copy, and nothing later in this pass reads
            // them.
            if ((dirtyFlags & 0x3L) != 0) {
                if (tagItemUpdateIsGreaterThan999) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read tagItemUpdateIsGreaterThan999 ? "999+" : String.valueOf(tagItem.updateCount)
            integerTagItemUpdateIsGreaterThan999Field3999Field = ((tagItemUpdateIsGreaterThan999) ? ("999+") : (String.valueOf(tagItemUpdate)));
        }

        // Example: a count of 1500 shows "999+". A count of 999 shows "999", because the test is
        // strictly greater than. A negative count is shown as it is. The suffix, which starts with
        // a space, follows in every case.
        java.lang.String tagItemUpdateCountTagItemTagItemUpdate = null;
        if ((dirtyFlags & 0x3L) != 0) {

            // read (integerTagItemUpdateIsGreaterThan999Field3999Field) + (" 更新")
            tagItemUpdateCountTagItemTagItemUpdate = (integerTagItemUpdateIsGreaterThan999Field3999Field) + (" 更新");
        }
        // All three views are set together on every pass, even when only the count changed.
        if ((dirtyFlags & 0x3L) != 0) {
            com.lanrovan.android.bbs.sdk.widget.BBSBindingAdapters.setImageUrl(this.tagIcon, tagItemTagIcon);
            TextViewBindingAdapter.setText(this.tagNameText, tagItemTagName);
            TextViewBindingAdapter.setText(this.updateCountText, tagItemUpdateCountTagItemTagItemUpdate);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields exist, so edits to the item's fields show only after
        // setTagItem or invalidateAll runs again.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagItem
        flag 1 (0x2L): null
        flag 2 (0x4L): !tagItemUpdateIsGreaterThan999
        flag 3 (0x8L): tagItemUpdateIsGreaterThan999
    flag mapping end*/
}
