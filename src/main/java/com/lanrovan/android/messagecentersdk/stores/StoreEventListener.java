/*
 * Callbacks a Store uses: onDataChanged after its data changes, onError with a message.
 */
package com.lanrovan.android.messagecentersdk.stores;

/**
 * 数据监听器
 */
public interface StoreEventListener {

    /**
     * 数据变化回调
     */
    void onDataChanged();

    void onError(String msg);
}
