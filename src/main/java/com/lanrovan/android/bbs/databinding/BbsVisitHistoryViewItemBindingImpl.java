/*
 * Fills a visit-history row from a VisitHistoryData.DataBean. setDataBean stores the bean, raises
 * bit 0x1 and requests a rebind. executeBindings then reads time, content and type from the bean,
 * formats them with BBSVisitHistoryUtils and BBSLabelUtils, and writes the two texts and the icon.
 * The bean is not registered as an observable, so changing it after it was set has no effect until
 * setDataBean or invalidateAll is called again.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.BR;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.sdk.userhometab.history.model.VisitHistoryData;
import com.lanrovan.android.bbs.sdk.userhometab.history.view.BBSVisitHistoryUtils;
import com.lanrovan.android.bbs.sdk.widget.BBSBindingAdapters;

public class BbsVisitHistoryViewItemBindingImpl extends BbsVisitHistoryViewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // No view is found by id: all four slots, the root plus three children, come from binding
        // tags, which is why every view gets its tag cleared below.
        viewIdMap = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public BbsVisitHistoryViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private BbsVisitHistoryViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.timeView.setTag(null);
        this.contentView.setTag(null);
        this.iconView.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the row is written once even before any bean is set, using null time,
        // null content and type 0.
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
            setDataBean((com.lanrovan.android.bbs.sdk.userhometab.history.model.VisitHistoryData.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataBean(@Nullable com.lanrovan.android.bbs.sdk.userhometab.history.model.VisitHistoryData.DataBean DataBean) {
        this.dataBean = DataBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dataBean);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock in one step, so a bean set during
            // this pass raises a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VisitHistoryData.DataBean dataBean = this.dataBean;
        String contentText = null;
        String timeText;
        String content;
        boolean contentEmpty;
        int typeIcon;

        if ((dirtyFlags & 0x3L) != 0) {
            String time;
            int type;
            if (dataBean != null) {
                time = dataBean.getTime();
                content = dataBean.getContent();
                type = dataBean.getType();
            } else {
                // A null bean binds like an empty one: null time, null content and type 0, which
                // ends in an empty content text.
                time = null;
                content = null;
                type = 0;
            }
            timeText = BBSVisitHistoryUtils.formatTime(time);
            contentEmpty = TextUtils.isEmpty(content);
            typeIcon = BBSVisitHistoryUtils.getTypeIcon(type);
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x4 is the bit the label step below tests. For content "abc", bit 0x4 is set
                // and the text comes from parseLabels("abc") via toDisplayText; for null or "",
                // bit 0x8 is set instead and the content view gets "".
                if(contentEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        } else {
            timeText = null;
            content = null;
            typeIcon = 0;
            contentEmpty = false;
        }

        // the label text is only built when the content is not empty
        String labelText = ((dirtyFlags & 0x4L) != 0) ? BBSLabelUtils.toDisplayText(BBSLabelUtils.parseLabels(content)) : null;
        if ((dirtyFlags & 0x3L) != 0) {
            // Empty content binds "" here because labelText is null on that path.
            contentText = contentEmpty ? "" : labelText;
        }
        // This is skipped on a pass with neither bit 0x1 nor bit 0x2, so the views keep their last
        // values.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, timeText);
            TextViewBindingAdapter.setText(this.contentView, contentText);
            BBSBindingAdapters.setImageResourceId(this.iconView, typeIcon);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
