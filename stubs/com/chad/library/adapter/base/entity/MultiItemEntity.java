package com.chad.library.adapter.base.entity;

/** Stand-in for BaseRecyclerViewAdapterHelper's typed item (served by no registry): the row type {@code BaseMultiItemQuickAdapter} lays it out by. */
public interface MultiItemEntity {
    int getItemType();
}
