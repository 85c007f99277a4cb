/*
 * Tells DiffUtil how two ViewModel lists relate, so only changed rows are updated. Two items match
 * when their item type and class both agree, and BaseItemVM items must also share an id. Contents
 * are compared with equals only for gallery, banner, announce and function-bar models; every other
 * matched item counts as unchanged.
 */
package com.finance.shelf.presentation.adapter.diff;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.viewmodel.BannerItemVM;
import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.finance.shelf.presentation.viewmodel.FunctionBarItemVM;
import com.finance.shelf.presentation.viewmodel.GalleryItemVM;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

public class ShelfDiffUtil extends DiffUtil.Callback {
    private List<ViewModel> oldList, newList;

    @Override
    public int getOldListSize() {
        // A null list reads as size zero, so DiffUtil treats it as empty and never indexes into
        // it.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ViewModel oldViewModel = oldList.get(oldItemPosition);
        ViewModel newViewModel = newList.get(newItemPosition);
        if (oldViewModel.getItemType() != newViewModel.getItemType() || oldViewModel.getClass() != newViewModel.getClass()){
            return false;
        }
        if (oldViewModel instanceof BaseItemVM){
            BaseItemVM oldBase = (BaseItemVM)oldViewModel;
            BaseItemVM newBase = (BaseItemVM)newViewModel;
            // TextUtils.equals treats two null ids as equal, so two BaseItemVM items of the same
            // class that both lack an id still match.
            return TextUtils.equals(oldBase.getId(), newBase.getId());
        }
        return true;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ViewModel oldViewModel = oldList.get(oldItemPosition);
        if (oldViewModel instanceof GalleryItemVM
                || oldViewModel instanceof BannerItemVM
                || oldViewModel instanceof AnnounceItemVM
                || oldViewModel instanceof FunctionBarItemVM){
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
        // Matched items of any other type report no change, so the diff never rebinds them.
        return true;
    }

}
